/*
 * Stand-in for an obfuscated CameraX image reader: it receives images with push, as a device would,
 * and hands them out oldest (E) or newest (acquireLatestImage) first.
 */
package E;

import android.view.Surface;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class d_2 implements K.g0_2 {
    private final int width;
    private final int height;
    private final int format;
    private final int maxImages;
    private final Surface surface;
    private final ArrayDeque<g0_2> images = new ArrayDeque<>();
    private K.f0_2 listener;
    private Executor executor;
    private boolean closed;

    public d_2(int width, int height, int format, int maxImages, Surface surface) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
        this.surface = surface;
    }

    /**
     * Unlike the Android ImageReader, which throws once maxImages images are held, this stub never
     * checks maxImages and queues images without limit.
     */
    public synchronized void push(g0_2 image) {
        images.addLast(image);
        if (listener != null) {
            K.f0_2 l = listener;
            executor.execute(() -> l.a(this));
        }
    }

    @Override
    public synchronized g0_2 acquireLatestImage() {
        checkOpen();
        while (images.size() > 1) {
            images.removeFirst().close();
        }
        return images.pollFirst();
    }

    @Override
    public synchronized g0_2 E() {
        checkOpen();
        return images.pollFirst();
    }

    @Override
    public synchronized void close() {
        closed = true;
        while (!images.isEmpty()) {
            images.removeFirst().close();
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("reader is closed");
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int t() {
        return format;
    }

    @Override
    public int B() {
        return maxImages;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public synchronized void n(K.f0_2 listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public synchronized void z() {
        listener = null;
        executor = null;
    }
}
