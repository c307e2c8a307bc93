/* Stand-in for an obfuscated library interface that the caller of runAllSuspend hands in. */
package C0

fun interface p_2 {
    fun a(block: () -> Unit)
}
