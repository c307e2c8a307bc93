/* Stand-in for an obfuscated Kotlin-stdlib facade (listOf, the camera ids of one camera); hands on to kotlin-stdlib. */
package R2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Y5 {
    public static List d(Object element) {
        return CollectionsKt.listOf(element);
    }

    @SuppressWarnings("unchecked")
    public static List<String> f(String cameraId) {
        return d(cameraId);
    }
}
