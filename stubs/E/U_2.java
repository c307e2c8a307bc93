/* Stand-in for an obfuscated closeable CameraX resource; closing twice is harmless. */
package E;

public final class U_2 {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
