/* Stand-in for an obfuscated Play-services TaskCompletionSource: a completes it, once. */
package X2;

public final class g_2 {
    private boolean complete;
    private Object result;

    public synchronized void a(Object value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        return result;
    }
}
