/* Stand-in for an obfuscated CameraX Logger; writes through android.util.Log. */
package R2;

import android.util.Log;

public final class C0_2 {
    /**
     * Logs always; CameraX Logger first checks the level.
     */
    public static void a(String tag) {
        Log.d(g(tag), "");
    }

    public static void c(String tag, String message, Throwable error) {
        Log.w(g(tag), message, error);
    }

    public static boolean f(int level, String tag) {
        return Log.isLoggable(tag, level);
    }

    public static String g(String tag) {
        return tag.length() <= 23 ? tag : tag.substring(0, 23);
    }
}
