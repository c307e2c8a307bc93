/* Stand-in for an obfuscated thread factory: threads named prefix-1, prefix-2, ... */
package C5;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class a_2 implements ThreadFactory {
    private final String prefix;
    private final AtomicInteger count = new AtomicInteger();

    public a_2(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(task, prefix + "-" + count.incrementAndGet());
    }
}
