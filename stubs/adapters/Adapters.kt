/* Stand-ins for Dagger-generated factories with three inputs, and an Rx consumer over the connection subscribers. */
package adapters

import connector.ConnectionSubscriber
import io.reactivex.functions.Consumer
import javax.inject.Provider
import scoping.Product

/** Kind 10 picks b when a gives true, else c; kinds 12, 13, 14 and 16 build a record of the three values. */
class TripleFactory(val a: Provider<*>, val b: Provider<*>, val c: Provider<*>, val kind: Int) : Provider<Any?> {
    override fun get(): Any? = when (kind) {
        10 -> if (a.get() == true) b.get() else c.get()
        12, 13, 14, 16 -> Product("triple$kind", a.get(), b.get(), c.get())
        else -> throw IllegalArgumentException("kind $kind")
    }
}

/** Kind 10 tells each subscriber that the connection is subscribed. */
class SetAction(val kind: Int, val set: Set<*>) : Consumer<Any?> {
    override fun accept(ignored: Any?) {
        require(kind == 10) { "kind $kind" }
        set.forEach { (it as ConnectionSubscriber).onConnectionSubscribed() }
    }
}
