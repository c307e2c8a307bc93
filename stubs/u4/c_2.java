/* Stand-in for an obfuscated RxJava Disposable. */
package u4;

public interface c_2 {
    void dispose();

    boolean isDisposed();
}
