/* Stand-in for an obfuscated CameraX OnImageAvailableListener. */
package K;

public interface f0_2 {
    void a(g0_2 reader);
}
