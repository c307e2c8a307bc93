/* Stand-ins for Dagger's generated DoubleCheck and InstanceFactory, and the product records that the factories build. */
package scoping

import javax.inject.Provider

/** Caches the first value of its source; a re-entrant get() is a dependency cycle and throws. */
class CachedProvider private constructor(private val source: Provider<*>) : Provider<Any?> {
    private var value: Any? = UNSET
    private var resolving = false

    @Synchronized
    override fun get(): Any? {
        if (value === UNSET) {
            check(!resolving) { "Scoped provider was invoked recursively" }
            resolving = true
            try {
                value = source.get()
            } finally {
                resolving = false
            }
        }
        return value
    }

    companion object {
        private val UNSET = Any()

        @JvmStatic
        fun of(source: Provider<*>): Provider<Any?> = source as? CachedProvider ?: CachedProvider(source)
    }
}

class InstanceProvider(val value: Any) : Provider<Any?> {
    override fun get(): Any? = value
}

/** What a factory built: its name and the values (or, where it stays lazy, the providers) it was built from. */
class Product(val name: String, vararg val parts: Any?)
