/* Stand-ins for the BLE library's connection and GATT errors. */
package gatt

import android.bluetooth.BluetoothGatt

class ConnectError(message: String) : RuntimeException(message)

enum class GattStatus {
    SERVICE_DISCOVERY
}

class GattServiceResult(val gatt: BluetoothGatt, val status: Int, val type: GattStatus) :
    RuntimeException("GATT exception, status $status, type $type")
