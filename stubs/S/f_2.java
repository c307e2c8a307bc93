/* Stand-in for an obfuscated task wrapper: running it runs the wrapped task. */
package S;

public final class f_2 implements Runnable {
    private final Runnable task;

    public f_2(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
