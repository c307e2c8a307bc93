/*
 * Handles a Flutter request for a stored device ID, with default names when arguments are missing.
 */
package app.deviceid

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceIdPlugin.getDeviceId(
    call: MethodCall,
    result: MethodChannel.Result
) {
    try {
        val fileName = call.argument<String>("fileName") ?: "device_id.txt"
        val folderName = call.argument<String>("folderName") ?: "DeviceIdentifier"
        // The manager's saveIdFile does the file work; this function only relays its value.
        val id = deviceIdentifierManager.saveIdFile(fileName, folderName)
        withContext(Dispatchers.Main) {
            result.success(id)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            result.error("ERROR", e.message, null)
        }
    }
}
