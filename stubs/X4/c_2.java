/* Stand-in for the obfuscated Kotlin-runtime ContinuationImpl; hands on to kotlin-stdlib. */
package X4;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements V4.c_2 {
    public c_2(V4.c_2 completion) {
        super(completion);
    }
}
