/* Stand-in for the obfuscated Kotlin enumEntries; hands on to kotlin-stdlib. */
package R2;

public final class s6 {
    public static <E extends Enum<E>> Y4.a_2 a(E[] values) {
        return new Y4.a_2(kotlin.enums.EnumEntriesKt.enumEntries(values));
    }
}
