/* Stand-in for an obfuscated CameraX CameraInfoInternal: a = the features it supports, b = how many it runs together. */
package K;

import java.util.Set;

public final class B_2 {
    public final Set<F.a_2> a;
    public final int b;

    public B_2(Set<F.a_2> supportedFeatures, int maxGroupSize) {
        this.a = supportedFeatures;
        this.b = maxGroupSize;
    }
}
