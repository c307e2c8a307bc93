/* Stand-in for an obfuscated CameraX CameraIdentifier: a camera's ids, equal by value; a = its first id. */
package E;

import java.util.List;
import java.util.Objects;

public final class t_2 {
    private final Object ids;
    private final Object compat;

    public t_2(Object ids, Object compat) {
        this.ids = ids;
        this.compat = compat;
    }

    public String a() {
        return (String) ((List<?>) ids).get(0);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof t_2 && ids.equals(((t_2) other).ids) && Objects.equals(compat, ((t_2) other).compat);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ids, compat);
    }

    @Override
    public String toString() {
        return "CameraIdentifier" + ids;
    }
}
