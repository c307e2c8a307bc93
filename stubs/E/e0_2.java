/* Stand-in for an obfuscated CameraX ImageInfo: c = timestamp. */
package E;

public interface e0_2 {
    long c();
}
