/* Stand-in for an obfuscated CameraX holder of one E5.e_2 constant. */
package E;

public final class F_2 {
    public final E5.e_2 a;

    public F_2(E5.e_2 value) {
        this.a = value;
    }
}
