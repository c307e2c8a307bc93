/* Stand-ins for the BLE library's device connection holder, connection-state tracker and finishing actions. */
package connection

import android.bluetooth.BluetoothDevice
import connector.ConnectBuilder
import connector.ConnectionSubscriber
import io.reactivex.functions.Action
import java.util.concurrent.atomic.AtomicBoolean

/** One device: whether it has a connection, and the builder that makes one. */
class ConnectionHolder(val device: BluetoothDevice, val builder: ConnectBuilder) {
    val connected = AtomicBoolean(false)
}

/** Records each connection state it is told. */
class ConnectionTracker {
    val states = mutableListOf<String>()

    @Synchronized
    fun onState(state: String) {
        states += state
    }
}

/** Kind 0 frees the holder for a new connection; kind 1 tells each subscriber that the connection ended. */
class ConnectStepWrapper(val kind: Int, val target: Any) : Action {
    override fun run() {
        when (kind) {
            0 -> (target as ConnectionHolder).connected.set(false)
            1 -> (target as Set<*>).forEach { (it as ConnectionSubscriber).onConnectionUnsubscribed() }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
