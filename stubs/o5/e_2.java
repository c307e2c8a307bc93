/* Stand-in for the obfuscated Kotlin CharSequence.trim; hands on to kotlin-stdlib. */
package o5;

public final class e_2 {
    public static CharSequence B(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
