/* Stand-in for the obfuscated Kotlin Pair: P is the first value, Q the second. */
package R4;

public final class g_2 {
    public final Object P;
    public final Object Q;

    public g_2(Object first, Object second) {
        this.P = first;
        this.Q = second;
    }
}
