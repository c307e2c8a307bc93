/* Stand-in for the CameraX device quirk SmallDisplaySizeQuirk. */
package androidx.camera.camera2.internal.compat.quirk;

public final class SmallDisplaySizeQuirk {
}
