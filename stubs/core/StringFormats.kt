/* Stand-in for a library string helper. */
package core

object StringFormats {
    @JvmStatic
    fun concat(first: String, second: String?): String = first + second
}
