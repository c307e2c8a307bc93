/* Stand-in for an obfuscated RxJava Observer: c = onSubscribe, d = onNext, a = onError, b = onComplete. */
package s4;

public interface f_2 {
    void c(u4.c_2 disposable);

    void d(Object value);

    void a(Throwable error);

    void b();
}
