/* Stand-in for an obfuscated CameraX TagBundle; b is the empty bundle. */
package K;

import java.util.Collections;
import java.util.Map;

public final class O0_2 {
    public static final O0_2 b = new O0_2(Collections.emptyMap());

    public final Map<String, Object> a;

    public O0_2(Map<String, Object> tags) {
        this.a = tags;
    }
}
