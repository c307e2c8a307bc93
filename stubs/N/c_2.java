/* Stand-in for an obfuscated FutureCallback: d = onSuccess, x = onFailure. */
package N;

public interface c_2 {
    void d(Object value);

    void x(Throwable error);
}
