/*
 * Stand-in for an obfuscated CameraX ImageReaderProxy: E = acquireNextImage, t = image format,
 * B = max images, n = set the image-available listener, z = clear it.
 */
package K;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface g0_2 {
    E.g0_2 acquireLatestImage();

    E.g0_2 E();

    void close();

    int getWidth();

    int getHeight();

    int t();

    int B();

    Surface getSurface();

    void n(f0_2 listener, Executor executor);

    void z();
}
