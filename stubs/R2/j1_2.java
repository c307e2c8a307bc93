/* Stand-in for an obfuscated CameraX check that a camera can run a feature combination with a session's use cases. */
package R2;

public final class j1_2 {
    public static void a(K.B_2 cameraInfo, E.k0_2 config, G.c_2 combination) throws O.d_2 {
        if (config.d == null || config.d.isEmpty()) {
            throw new IllegalArgumentException("No use cases in the session config");
        }
        if (combination.a.size() > cameraInfo.b) {
            throw new O.d_2("Unsupported feature combination: " + combination);
        }
    }
}
