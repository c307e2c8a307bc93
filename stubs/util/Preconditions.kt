/* Stand-in for Dagger's Preconditions. */
package util

object Preconditions {
    /**
     * Returns Any, where Dagger's checkNotNull keeps the argument's type.
     */
    @JvmStatic
    fun checkNotNull(value: Any?): Any = value ?: throw NullPointerException()

    @JvmStatic
    fun checkBuilderRequirement(requirement: Class<*>, value: Any?) {
        if (value == null) throw IllegalStateException(requirement.canonicalName + " must be set")
    }
}
