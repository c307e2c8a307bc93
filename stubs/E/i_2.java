/* Stand-in for an obfuscated CameraX ResolutionInfo: resolution, crop rect and rotation, equal by value. */
package E;

import android.graphics.Rect;
import android.util.Size;

import java.util.Objects;

/**
 * Unlike CameraX ResolutionInfo, this stub has no getters; its values show only through equals,
 * hashCode and toString.
 */
public final class i_2 {
    private final Size resolution;
    private final Rect cropRect;
    private final int rotationDegrees;

    public i_2(Size resolution, Rect cropRect, int rotationDegrees) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof i_2)) {
            return false;
        }
        i_2 that = (i_2) other;
        return resolution.equals(that.resolution) && cropRect.equals(that.cropRect) && rotationDegrees == that.rotationDegrees;
    }

    @Override
    public int hashCode() {
        return Objects.hash(resolution, cropRect, rotationDegrees);
    }

    @Override
    public String toString() {
        return "ResolutionInfo{resolution=" + resolution + ", cropRect=" + cropRect + ", rotationDegrees=" + rotationDegrees + "}";
    }
}
