/* Stand-in for an obfuscated CameraX feature group: a set of features, equal by value. */
package G;

import java.util.Set;

public final class c_2 {
    public final Set<F.a_2> a;

    public c_2(Set<F.a_2> features) {
        this.a = features;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && a.equals(((c_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "FeatureGroup" + a;
    }
}
