/* Stand-in for the CameraX device quirk CaptureSessionOnClosedNotCalledQuirk. */
package androidx.camera.camera2.internal.compat.quirk;

public final class CaptureSessionOnClosedNotCalledQuirk {
}
