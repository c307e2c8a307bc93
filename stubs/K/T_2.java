/* Stand-in for an obfuscated CameraX Config: options by key. */
package K;

import java.util.Map;

public final class T_2 {
    private final Map<String, Object> options;

    public T_2(Map<String, Object> options) {
        this.options = options;
    }

    public Object retrieve(String key) {
        return options.get(key);
    }
}
