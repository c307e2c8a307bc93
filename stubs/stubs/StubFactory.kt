/* Stand-in for a Dagger-generated factory: kind 11 lists two distinct handlers, kind 12 builds a record. */
package stubs

import javax.inject.Provider
import scoping.Product

class StubFactory(val kind: Int) : Provider<Any?> {
    override fun get(): Any? = when (kind) {
        11 -> listOf(Product("handler0"), Product("handler1"))
        12 -> Product("stub")
        else -> throw IllegalArgumentException("kind $kind")
    }
}
