/*
 * Exercises BleConnectTask. Its constructor takes a kind number and two arguments, and call() does
 * different work for each kind. Kind 1 connects through a ConnectionHolder. Kind 2 builds and
 * queues a connect operation from a ConnectBuilder and ConnectParams. Kind 3 discovers GATT
 * services. Values such as 7 or -1 map an establish-connection result to a ConnectionUpdate. The
 * tests build the dependencies by hand around one OperationQueue, whose submitted list records
 * each queued operation. TestScheduler lets time be stepped; otherwise the trampoline scheduler
 * runs work at once on the calling thread.
 */
package app.work

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattService
import bluetooth.AdapterErrors
import com.signify.hue.flutterreactiveble.ble.ConnectionUpdate
import com.signify.hue.flutterreactiveble.ble.EstablishConnectionFailure
import com.signify.hue.flutterreactiveble.ble.EstablishedConnection
import component.ConnectDependency
import connection.ConnectionHolder
import connector.ComponentBuilder
import connector.ConnectBuilder
import connector.CountingSubscriber
import connector.DeviceComponent
import connector.DeviceModule
import connector.OperationQueue
import gatt.ConnectError
import gatt.GattServiceResult
import gatt.GattStatus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.UUID
import java.util.concurrent.TimeUnit.SECONDS
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothGatt
import params.ConnectParams
import reactive.ConnectScheduler
import schedulers.SchedulerDefaults
import scoping.Product

@RunWith(RobolectricTestRunner::class)
class BleConnectTaskTest {
    /**
     * Upper-case MAC address; the lower-case "aa:bb" used in connectChecks is rejected.
     */
    private val mac = "AA:BB:CC:DD:EE:FF"
    /**
     * Shared by every builder in a test; the tests inspect its submitted list directly.
     */
    private val queue = OperationQueue()
    private val device get() = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
    /**
     * Defaults to a trampoline scheduler; passing null is how the "scheduler is null" error is
     * reached.
     */
    private fun builder(scheduler: ConnectScheduler? = ConnectScheduler(Schedulers.trampoline()), address: String = mac) =
        ConnectBuilder(ComponentBuilder(DeviceModule(address), DeviceComponent(RuntimeEnvironment.getApplication())), queue, scheduler)
    /**
     * Defaults to autoConnect true and a 30-second dependency; tests pass null for either to reach
     * its error.
     */
    private fun params(autoConnect: Boolean? = true, dependency: Any? = ConnectDependency(30, SECONDS)) = ConnectParams(autoConnect, dependency)
    private fun call(kind: Int, first: Any?, second: Any?) = BleConnectTask(kind, first, second).call()
    private fun thrown(kind: Int, first: Any?, second: Any?) = runCatching { call(kind, first, second) }.exceptionOrNull()!!

    @Test
    fun oneConnectionPerDevice() {
        val holder = ConnectionHolder(device, builder())
        val first = call(1, holder, null) as Observable<*>
        // The holder is marked connected as soon as call() returns, before anything subscribes.
        assertTrue(holder.connected.get())
        (call(1, holder, params()) as Observable<*>).test()
            .assertError { it is ConnectError && it.message == "Already connected to device with MAC address $mac" }
        // The first call had null params, so its stream fails with a NullPointerException, and
        // after that failure the holder is no longer marked connected.
        first.test().assertError(NullPointerException::class.java)
        assertFalse(holder.connected.get())
    }

    @Test
    fun connectIsBuiltQueuedAndRunOnTheBuildersScheduler() {
        val scheduler = TestScheduler()
        val b = builder(ConnectScheduler(scheduler))
        val stream = call(2, b, params()) as Observable<*>
        // Kind 2 switches on checkEnabled on the component builder.
        assertEquals(true, b.componentBuilder.checkEnabled)
        val op = queue.submitted.single()
        // The timeout is 35 seconds, 5 more than the 30 in ConnectDependency. It runs on
        // SchedulerDefaults.DEFAULT, not on the test scheduler.
        assertEquals(listOf(mac, true, 35L, SchedulerDefaults.DEFAULT), listOf(op.device.address, op.autoConnect, op.timeout.timeout, op.timeout.scheduler))
        // The provider hands out the same tracker instance that the queued operation holds.
        assertSame(b.componentBuilder.deviceModule.connectionTrackerProvider.get(), op.tracker)
        assertSame(op.state, op.cb.stateHolder)

        val observer = stream.test()
        // Nothing is emitted until the test scheduler runs its actions, because the stream runs on
        // the builder's scheduler.
        observer.assertNoValues()
        scheduler.triggerActions()
        val record = observer.values().single() as Product
        assertEquals("connection", record.name)
        assertEquals(listOf("CONNECTING", "CONNECTED"), op.tracker.states)
        assertSame(op.device, op.state.device)
        // Parts 0 and 5 are providers of counting subscribers named "mtu" and "disconnect", each
        // subscribed once by the connection.
        val subscribers = listOf(0, 5).map { (record.parts[it] as Provider<*>).get() as CountingSubscriber }
        assertEquals(listOf("mtu" to 1, "disconnect" to 1), subscribers.map { it.name to it.subscribed })
        observer.dispose()
        // Unsubscription is also scheduled, so the scheduler must run again before both counts
        // reach 1.
        scheduler.triggerActions()
        assertEquals(listOf(1, 1), subscribers.map { it.unsubscribed })
    }

    @Test
    fun statusErrorEndsTheConnection() {
        val observer = (call(2, builder(), params()) as Observable<*>).test()
        val error = RuntimeException("disconnected")
        // An error pushed into the callback's status source reaches the connection stream
        // unchanged.
        queue.submitted.single().cb.statusSource.observable.onError(error)
        observer.assertError(error)
    }

    @Test
    fun connectChecks() {
        // Each bad input throws at call time: a malformed address throws IllegalArgumentException,
        // a missing dependency throws IllegalStateException, a null autoConnect throws
        // NullPointerException, and a null scheduler throws "scheduler is null".
        assertTrue(thrown(2, builder(address = "aa:bb"), params()) is IllegalArgumentException)
        assertTrue(thrown(2, builder(), params(dependency = null)) is IllegalStateException)
        assertTrue(thrown(2, builder(), params(autoConnect = null)) is NullPointerException)
        assertEquals("scheduler is null", thrown(2, builder(null), params()).message)
        // Earlier calls may have queued operations, so clearing here makes the final empty check
        // apply only to the missing-adapter call.
        queue.submitted.clear()
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        // Without Bluetooth support, the call throws AdapterErrors.MISSING_ADAPTER itself and
        // queues nothing.
        assertSame(AdapterErrors.MISSING_ADAPTER, thrown(2, builder(), params()))
        assertTrue(queue.submitted.isEmpty())
    }

    @Test
    fun serviceDiscoveryWaitsFiveSecondsOrFailsAtOnce() {
        // A gatt with no discovered services fails at once with status -1 and type
        // SERVICE_DISCOVERY; a null scheduler is accepted in that case.
        val empty = ShadowBluetoothGatt.newInstance(device)
        (call(3, empty, null) as Single<*>).test()
            .assertError { it is GattServiceResult && it.status == -1 && it.type == GattStatus.SERVICE_DISCOVERY }

        val gatt = ShadowBluetoothGatt.newInstance(device)
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY))
        gatt.discoverServices()
        val scheduler = TestScheduler()
        // With one service, the list is emitted only after five seconds of scheduler time: nothing
        // at 4 s, and a list of one service at 5 s.
        val observer = (call(3, gatt, ConnectScheduler(scheduler)) as Single<*>).test()
        scheduler.advanceTimeBy(4, SECONDS)
        observer.assertNoValues()
        scheduler.advanceTimeBy(1, SECONDS)
        assertEquals(1, (observer.values().single() as List<*>).size)
        // The same gatt with a null scheduler throws at call time.
        assertEquals("scheduler is null", thrown(3, gatt, null).message)
    }

    @Test
    fun otherKindsMapTheEstablishConnectionResult() {
        // A successful result maps to connected true with no error; a failure maps to connected
        // false and carries its error text.
        assertEquals(ConnectionUpdate("AA:BB", true, null), call(7, "AA:BB", EstablishedConnection("AA:BB", Any())))
        assertEquals(ConnectionUpdate("X", false, "nope"), call(-1, "X", EstablishConnectionFailure("X", "nope")))
        // A second argument that is not an establish-connection result throws, with a message
        // naming EstablishConnectionResult.
        assertTrue(thrown(7, 5, "not a result").message!!.contains("EstablishConnectionResult"))
    }
}
