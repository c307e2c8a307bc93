/* Stand-in for an obfuscated RxJava operator's parent observer: it holds the upstream disposable and P, the downstream. */
package D4;

import java.util.concurrent.atomic.AtomicReference;

public class d_2 extends AtomicReference<u4.c_2> {
    public final s4.f_2 P;

    public d_2(s4.f_2 downstream) {
        this.P = downstream;
    }
}
