/* Stand-in for an obfuscated CameraX capture result: a (absent here), its tags b and timestamp c. */
package W;

public final class i_2 {
    public final Object a;
    public final K.O0_2 b;
    public final long c;

    public i_2(Object first, K.O0_2 tags, long timestamp) {
        this.a = first;
        this.b = tags;
        this.c = timestamp;
    }
}
