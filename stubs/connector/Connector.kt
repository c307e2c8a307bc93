/*
 * Stand-ins for the BLE library's connector: its builder, component parts, operation queue, GATT callback,
 * subscribers and the Dagger-generated factories of the connection.
 */
package connector

import android.bluetooth.BluetoothGatt
import android.content.Context
import component.ConnectionComponent
import connection.ConnectionTracker
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Callable
import javax.inject.Provider
import operations.ConnectOperation
import reactive.ConnectScheduler
import scoping.CachedProvider
import scoping.InstanceProvider
import scoping.Product
import stubs.StubFactory

class ConnectBuilder(val componentBuilder: ComponentBuilder, val operationQueue: OperationQueue, val scheduler: ConnectScheduler?)

class ComponentBuilder(val deviceModule: DeviceModule, val deviceComponent: DeviceComponent) {
    var autoConnect: Boolean? = null
    var checkEnabled: Boolean? = null
    var dependency: component.ConnectDependency? = null
}

/** The device's providers: its MAC address, a handler and one connection tracker. */
class DeviceModule(val macAddress: String) {
    val deviceInstance: Provider<Any?> = InstanceProvider(macAddress)
    val connectionHandler: Provider<Any?> = InstanceProvider(Product("connectionHandler"))
    val connectionTrackerProvider: Provider<Any?> = CachedProvider.of(Provider { ConnectionTracker() })
}

/** The client's providers for a connection. */
class DeviceComponent(val context: Context?) {
    val clientState: Provider<Any?> = InstanceProvider(Product("clientState"))
    val serviceFactory: Provider<Any?> = InstanceProvider(Product("serviceFactory"))
    val connectionStateProvider: Provider<Any?> = InstanceProvider(Product("connectionState"))
    val timeoutProvider: Provider<Any?> = InstanceProvider(Product("timeout"))
    val schedulerProvider: Provider<Any?> = InstanceProvider(Schedulers.io())
    val deviceFactory: Provider<Any?> = InstanceProvider(Product("deviceFactory"))
    val callbackSchedulerProvider: Provider<Any?> = InstanceProvider(Schedulers.computation())
}

/** Takes operations in order; each runs when its stream is subscribed. */
class OperationQueue {
    val submitted = mutableListOf<ConnectOperation>()

    @Synchronized
    fun submit(operation: ConnectOperation): ObservableSource<Any?> {
        submitted += operation
        return operation.run()
    }
}

/** Holds the connected device once the connect operation has run. */
class StateHolder {
    @Volatile
    var device: Any? = null
}

enum class ConnectionStateFactory : Provider<Any?> {
    INSTANCE;

    override fun get(): Any? = StateHolder()
}

/** The GATT callback: its status stream ends the connection with an error. */
class GattCallback(val connState: Any?, val stateHolder: StateHolder, val callback: Any?) {
    class StatusSource {
        val observable: PublishSubject<Any?> = PublishSubject.create()
    }

    val statusSource = StatusSource()
}

interface ConnectionSubscriber {
    fun onConnectionSubscribed()

    fun onConnectionUnsubscribed()
}

/** A subscriber that counts how often it is told of the connection. */
class CountingSubscriber(val name: String, vararg val parts: Any?) : ConnectionSubscriber {
    @Volatile var subscribed = 0
    @Volatile var unsubscribed = 0

    override fun onConnectionSubscribed() {
        subscribed++
    }

    override fun onConnectionUnsubscribed() {
        unsubscribed++
    }
}

/** Kind 0 gives the component's connection. */
class DeferredSource(val kind: Int, val comp: ConnectionComponent) : Callable<Any?> {
    override fun call(): Any? {
        require(kind == 0) { "kind $kind" }
        return comp.connectionFactory.get()
    }
}

/** Kind 3 maps the timer's tick to the GATT's services. */
class GattFactory(val kind: Int, val gatt: BluetoothGatt) : Function<Any, SingleSource<Any?>> {
    override fun apply(tick: Any): SingleSource<Any?> {
        require(kind == 3) { "kind $kind" }
        return Single.just(gatt.services)
    }
}

/** One of the handlers that the stub factory lists. */
class ProviderSelector(val stub: StubFactory, val index: Int) : Provider<Any?> {
    override fun get(): Any? = (stub.get() as List<*>)[index]
}

/** The connection: a record that holds its providers, unresolved. */
class ConnectionOperationsFactory(vararg val providers: Provider<*>) : Provider<Any?> {
    override fun get(): Any? = Product("connection", *providers)
}
