/* Stand-in for an obfuscated Kotlin-stdlib facade (listOf); hands on to kotlin-stdlib. */
package R2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Y5 {
    public static List d(Object element) {
        return CollectionsKt.listOf(element);
    }
}
