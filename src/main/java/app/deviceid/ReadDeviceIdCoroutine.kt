package app.deviceid

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the device id from a file.
 * Heavy I/O work is dispatched to background thread.
 */
@Suppress("unused")
private suspend fun ReadDeviceIdCoroutine(
    call: MethodCall,
    plugin: DeviceIdPlugin,
    result: MethodChannel.Result,
) {
    try {
        // These defaults match the save call, so a read without arguments looks for the file saved
        // without arguments.
        val fileName = call.argument<String>("fileName") ?: "device_id.txt"
        val folderName = call.argument<String>("folderName") ?: "DeviceIdentifier"

        val deviceId =
            withContext(Dispatchers.IO) {
                // Folder name comes before file name here, the reverse of the save call.
                ReadDeviceIdFromFileCoroutine(plugin.deviceIdentifierManager, folderName, fileName)
            }
        withContext(Dispatchers.Main) {
            ReplyReadResultCoroutine(result, deviceId)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ReplyReadErrorCoroutine(result, e)
        }
    }
}
