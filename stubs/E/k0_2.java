/* Stand-in for an obfuscated CameraX SessionConfig: d = its use cases, f = the features it requires. */
package E;

import java.util.List;
import java.util.Set;

public final class k0_2 {
    public final List<?> d;
    public final Set<F.a_2> f;

    public k0_2(List<?> useCases, Set<F.a_2> requiredFeatures) {
        this.d = useCases;
        this.f = requiredFeatures;
    }
}
