/* Stand-ins for the BLE library's connect operation and its timeout. */
package operations

import android.bluetooth.BluetoothDevice
import connection.ConnectionTracker
import connector.GattCallback
import connector.StateHolder
import content.ContextHolder
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import reactive.ConnectScheduler
import streams.Source

/** A timeout in seconds, on a scheduler. */
class TimeoutConfig(val timeout: Long, val scheduler: ConnectScheduler)

/** Connects the device when its stream is subscribed: the tracker sees each state, the holder gets the device. */
class ConnectOperation(
    val device: BluetoothDevice,
    val ctx: ContextHolder,
    val cb: GattCallback,
    val state: StateHolder,
    val timeout: TimeoutConfig,
    val autoConnect: Boolean,
    val tracker: ConnectionTracker,
) {
    fun run(): Observable<Any> = Source(Observable.fromCallable<Any> {
        tracker.onState("CONNECTING")
        state.device = device
        tracker.onState("CONNECTED")
        device
    }.timeout(timeout.timeout, TimeUnit.SECONDS, timeout.scheduler))
}
