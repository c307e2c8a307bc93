/* Stand-in for the obfuscated Kotlin-runtime coroutine markers. */
package W4;

public enum a_2 {
    COROUTINE_SUSPENDED
}
