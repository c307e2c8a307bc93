/* Stand-in for an obfuscated AndroidX lifecycle class; only its no-arg constructor is used. */
package androidx.lifecycle;

public final class E_2 {
}
