/* Stand-in for the obfuscated Kotlin-runtime Continuation; hands on to kotlin-stdlib. */
package V4;

public interface c_2 extends kotlin.coroutines.Continuation<Object> {
}
