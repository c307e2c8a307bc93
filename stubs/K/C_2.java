/* Stand-in for an obfuscated CameraX camera state. */
package K;

public enum C_2 {
    OPEN,
    CLOSED
}
