/* Stand-in for a Dagger-generated factory with four inputs: 14 = the MTU subscriber, 9 = the connection source, kept lazy. */
package wiring

import connector.CountingSubscriber
import javax.inject.Provider
import scoping.Product

class QuadFactory(val a: Provider<*>, val b: Provider<*>, val c: Provider<*>, val d: Provider<*>, val kind: Int) : Provider<Any?> {
    override fun get(): Any? = when (kind) {
        14 -> CountingSubscriber("mtu", a.get(), b.get(), c.get(), d.get())
        9 -> Product("connectionSource", a, b, c, d)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
