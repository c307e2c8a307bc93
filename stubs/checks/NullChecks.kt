/* Stand-in for RxJava's ObjectHelper.requireNonNull (message first). */
package checks

object NullChecks {
    @JvmStatic
    fun requireNonNull(message: String, value: Any?): Any = value ?: throw NullPointerException(message)
}
