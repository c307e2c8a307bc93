/*
 * Static wrappers that configure task descriptions, job builders and image decoders, each by
 * forwarding to one platform call.
 */
package app.compat;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;

public abstract class PlatformApiHelperExtra {
    public static ActivityManager.TaskDescription newTaskDescription(int color, String name) {
        // Passes 0 as the icon resource, so the description carries only the label and primary
        // color.
        return new ActivityManager.TaskDescription(name, 0, color);
    }

    public static void setImportantWhileForeground(final JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(final JobInfo.Builder builder,
                                          final NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }

    public static void setDecoderAllocator(final ImageDecoder decoder) {
        // Forces decoding into ordinary software memory rather than hardware-backed bitmaps.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
