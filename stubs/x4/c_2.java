/* Stand-in for an obfuscated RxJava DisposableHelper: f = setOnce. */
package x4;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    public static boolean f(AtomicReference<u4.c_2> field, u4.c_2 disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (field.compareAndSet(null, disposable)) {
            return true;
        }
        // RxJava's setOnce also reports a repeated set to RxJavaPlugins; this does not.
        disposable.dispose();
        return false;
    }
}
