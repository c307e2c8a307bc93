/* Stand-ins for the Flutter BLE plugin's connection results and client (a pub.dev plugin, not served). */
package com.signify.hue.flutterreactiveble.ble

sealed class EstablishConnectionResult(val deviceId: String)

class EstablishedConnection(deviceId: String, val connection: Any?) : EstablishConnectionResult(deviceId)

class EstablishConnectionFailure(deviceId: String, val errorMessage: String) : EstablishConnectionResult(deviceId)

/** What the plugin tells Dart of a device's connection. */
data class ConnectionUpdate(val deviceId: String, val connected: Boolean, val errorMessage: String?)

object ReactiveBleClient {
    @JvmStatic
    fun I(deviceId: String, result: EstablishConnectionResult): Any? = when (result) {
        is EstablishedConnection -> ConnectionUpdate(deviceId, true, null)
        is EstablishConnectionFailure -> ConnectionUpdate(deviceId, false, result.errorMessage)
    }
}
