/* Stand-in for an obfuscated CameraX Observable.Observer: G = onNewData, a = onError. */
package K;

public interface n0_2 {
    void G(Object value);

    void a(Throwable error);
}
