/* Stand-in for an obfuscated CameraX SettableImageProxy: an image with a given size and info. */
package E;

import android.util.Size;

public final class v0_2 implements g0_2 {
    private final g0_2 image;
    private final Size size;
    private final e0_2 info;

    public v0_2(g0_2 image, Size size, e0_2 info) {
        this.image = image;
        this.size = size;
        this.info = info;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public e0_2 p() {
        return info;
    }

    @Override
    public void close() {
        image.close();
    }
}
