/* Stand-in for an obfuscated CameraX unsupported-configuration exception. */
package O;

public final class d_2 extends Exception {
    public d_2(String message) {
        super(message);
    }
}
