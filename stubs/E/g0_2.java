/* Stand-in for an obfuscated CameraX ImageProxy: p = its image info. */
package E;

public interface g0_2 {
    int getWidth();

    int getHeight();

    e0_2 p();

    void close();
}
