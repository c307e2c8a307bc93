/* Stand-in for the obfuscated Kotlin Result.throwOnFailure; hands on to kotlin-stdlib. */
package R2;

public final class P5_2 {
    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
