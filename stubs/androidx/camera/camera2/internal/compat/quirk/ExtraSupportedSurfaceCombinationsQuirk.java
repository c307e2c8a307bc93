/* Stand-in for the CameraX device quirk ExtraSupportedSurfaceCombinationsQuirk. */
package androidx.camera.camera2.internal.compat.quirk;

public final class ExtraSupportedSurfaceCombinationsQuirk {
}
