/* Stand-in for the obfuscated Kotlin File.readText; hands on to kotlin-stdlib. */
package R2;

import java.io.File;

public final class T6 {
    public static String a(File file) {
        return kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
    }
}
