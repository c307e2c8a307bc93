/* Stand-in for an obfuscated CameraX "supported" resolution: the feature group found, equal by value. */
package I;

public final class a_2 extends e_2 {
    public final G.c_2 a;

    public a_2(G.c_2 group) {
        this.a = group;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && a.equals(((a_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
