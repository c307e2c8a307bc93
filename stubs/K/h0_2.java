/* Stand-in for an obfuscated CameraX module that is told the new camera id list; it may reject it by throwing. */
package K;

import java.util.List;

public interface h0_2 {
    void a(List<String> cameraIds);
}
