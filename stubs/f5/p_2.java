/* Stand-in for the obfuscated Kotlin-runtime two-argument function type; hands on to kotlin-stdlib. */
package f5;

public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
