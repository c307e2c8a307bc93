/* Stand-in for an obfuscated library constant holder; h is one named constant. */
package E5;

public final class e_2 {
    public static final e_2 h = new e_2("h");

    private final String name;

    private e_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
