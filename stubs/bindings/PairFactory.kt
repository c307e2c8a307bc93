/* Stand-in for a Dagger-generated factory with two inputs: 1 = the notification record, 2 = the priority subscriber. */
package bindings

import connector.CountingSubscriber
import javax.inject.Provider
import scoping.Product

class PairFactory(val a: Provider<*>, val b: Provider<*>, val kind: Int, val flag: Boolean) : Provider<Any?> {
    override fun get(): Any? = when (kind) {
        1 -> Product("notification", a.get(), b.get(), flag)
        2 -> CountingSubscriber("priority", a.get(), b.get())
        else -> throw IllegalArgumentException("kind $kind")
    }
}
