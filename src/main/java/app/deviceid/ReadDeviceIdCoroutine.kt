/*
 * Reads a stored device id from the folder and file named in the call, falling back to
 * DeviceIdentifier and device_id.txt. The read runs on the IO dispatcher, and the reply goes out
 * on Main as either the id or an error.
 */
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
internal suspend fun ReadDeviceIdCoroutine(
    call: MethodCall,
    plugin: DeviceIdPlugin,
    result: MethodChannel.Result,
) {
    try {
        val fileName = call.argument<String>("fileName") ?: "device_id.txt"
        val folderName = call.argument<String>("folderName") ?: "DeviceIdentifier"

        val deviceId =
            withContext(Dispatchers.IO) {
                // The cast to a nullable String lets a null id pass on to the responder. A
                // non-String value throws ClassCastException, which the error reporter then
                // handles.
                IdFileReader(plugin.deviceIdentifierManager, folderName, fileName, null).invoke(null, null) as String?
            }
        withContext(Dispatchers.Main) {
            FileIdResponder(result, deviceId, null).invoke(null, null)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            FileIdErrorReporter(result, e, null).invoke(null, null)
        }
    }
}
