/* Stand-in for an obfuscated CameraX PlaneProxy: r = row stride, s = pixel stride, v = buffer. */
package E;

import java.nio.ByteBuffer;

public interface f0_2 {
    int r();

    int s();

    ByteBuffer v();
}
