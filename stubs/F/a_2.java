/* Stand-in for an obfuscated CameraX GroupableFeature, equal by name; b = whether the camera supports it alone. */
package F;

public final class a_2 {
    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    public boolean b(E.k0_2 config, K.B_2 cameraInfo) {
        return cameraInfo.a.contains(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && name.equals(((a_2) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
