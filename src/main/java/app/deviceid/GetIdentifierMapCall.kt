/*
 * Builds the identifier map through the identifier manager and returns it to the Flutter caller on
 * the main thread.
 */
package app.deviceid

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetIdentifierMapCall(private val plugin: DeviceIdPlugin, private val result: MethodChannel.Result) {

    suspend fun call() {
        try {
            val identifierMap = plugin.deviceIdentifierManager.getIdentifierMap()
            withContext(Dispatchers.Main) {
                IdentifierMapSuccessResult(result, identifierMap, null).invoke(null, null)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // Failures while building the map are reported with the permission-status error
                // result rather than a storage error.
                PermissionStatusErrorResult(result, e, null).invoke(null, null)
            }
        }
    }
}
