/* Stand-in for an obfuscated CameraX Quirks list: d gives the first quirk of a class, or null. */
package B5;

import java.util.List;

public final class m_2 {
    private final List<?> quirks;

    public m_2(List<?> quirks) {
        this.quirks = quirks;
    }

    public <T> T d(Class<T> quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }
}
