/* Stand-in for an obfuscated CameraX "unsupported" resolution; a is its one instance. */
package I;

public final class b_2 extends e_2 {
    public static final b_2 a = new b_2();
}
