/*
 * Writes the device id file through the manager on the IO dispatcher and replies on Main with a
 * Boolean. Missing arguments default to device_id.txt and DeviceIdentifier.
 */
package app.deviceid

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the device id to a file.
 * Heavy I/O work is dispatched to background thread.
 */
@Suppress("unused")
internal suspend fun SaveDeviceIdCoroutine(
    call: MethodCall,
    plugin: DeviceIdPlugin,
    result: MethodChannel.Result,
) {
    try {
        val fileName = call.argument<String>("fileName") ?: "device_id.txt"
        val folderName = call.argument<String>("folderName") ?: "DeviceIdentifier"

        val success =
            withContext(Dispatchers.IO) {
                // The manager takes the file name first and the folder second. Any non-null return
                // counts as success, a null return sends false, and an exception goes to the save
                // error reporter.
                plugin.deviceIdentifierManager.saveIdFile(fileName, folderName) != null
            }
        withContext(Dispatchers.Main) {
            FileIdSaveResponder(result, success, null).invoke(null, null)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            FileIdSaveErrorReporter(result, e, null).invoke(null, null)
        }
    }
}
