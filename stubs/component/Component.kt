/* Stand-ins for the BLE library's connection component and its Dagger-generated factories. */
package component

import connector.CountingSubscriber
import connector.GattCallback
import connector.StateHolder
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import scoping.Product

/** The timeout of the connection's operations. */
class ConnectDependency(val timeout: Long, val unit: TimeUnit)

class ConnectionComponent {
    lateinit var stateProvider: Provider<Any?>
    lateinit var callbackProvider: Provider<Any?>
    lateinit var gattCallbackProvider: Provider<Any?>
    lateinit var mtuProvider: Provider<Any?>
    lateinit var stateFactory: Provider<Any?>
    lateinit var operationFactory: Provider<Any?>
    lateinit var serviceProvider: Provider<Any?>
    lateinit var notificationProvider: Provider<Any?>
    lateinit var descriptorProvider: Provider<Any?>
    lateinit var disconnectProvider: Provider<Any?>
    lateinit var connectionFactory: Provider<Any?>
    lateinit var priorityProvider: Provider<Any?>
}

/** Kind 1 builds the GATT callback from the connection state, the state holder and the callback core. */
class ComposedFactory(val a: Provider<*>, val b: Provider<*>, val c: Provider<*>, val kind: Int) : Provider<Any?> {
    override fun get(): Any? {
        require(kind == 1) { "kind $kind" }
        return GattCallback(a.get(), b.get() as StateHolder, c.get())
    }
}

/**
 * Without a kind it hands on to its delegate, which may be set later; kind 3 builds the state record and
 * kind 4 the disconnect subscriber over the GATT callback.
 */
class SwitchingFactory(var delegate: Provider<*>? = null, val kind: Int = -1) : Provider<Any?> {
    override fun get(): Any? = when (kind) {
        -1 -> (delegate ?: throw IllegalStateException("delegate is not set")).get()
        3 -> Product("state", delegate!!.get())
        4 -> CountingSubscriber("disconnect", delegate!!.get() as GattCallback)
        else -> throw IllegalArgumentException("kind $kind")
    }
}

/** Kind 7 builds the operation-timeout record from the dependency. */
class IndexedFactory(val p: Provider<*>, val kind: Int) : Provider<Any?> {
    override fun get(): Any? {
        require(kind == 7) { "kind $kind" }
        return Product("timeout", p.get())
    }
}
