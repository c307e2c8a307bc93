/* Stand-in for an obfuscated CameraX CameraCaptureResultImageInfo: the info of a capture result. */
package O;

public final class c_2 implements E.e0_2 {
    private final W.i_2 result;

    public c_2(W.i_2 result) {
        this.result = result;
    }

    @Override
    public long c() {
        return result.c;
    }
}
