/* Stand-in for an obfuscated CameraX ReadableConfig. */
package K;

public interface w0_2 {
    T_2 u();
}
