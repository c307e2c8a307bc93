/*
 * Static one-line wrappers that forward to Android platform APIs, so each API is reached through a
 * single method.
 */
package app.compat;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.View;
import android.view.WindowInsets;

import java.util.List;

public abstract class PlatformApiHelper {
    public static void setInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }

    public static void clearAnimationCallback(View view) {
        view.setWindowInsetsAnimationCallback(null);
    }

    public static int getSdkExtensionVersion() {
        // Reports the SDK extension level for the R base release.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static List getProcessExitReasons(ActivityManager am) {
        // A null package, pid 0 and limit 0 request every recorded exit of the caller's own
        // package.
        return am.getHistoricalProcessExitReasons(null,
                0, 0);
    }
}
