/* Stand-in for the obfuscated Kotlin-runtime SuspendLambda; hands on to kotlin-stdlib. */
package X4;

public abstract class h_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements V4.c_2 {
    public h_2(int arity, V4.c_2 completion) {
        super(arity, completion);
    }

    public abstract V4.c_2 create(Object value, V4.c_2 completion);
}
