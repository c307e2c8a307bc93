/*
 * Fetches the manager's static id on the caller's context and replies on the main thread. Any
 * failure is answered with code ERROR and the exception's message.
 */
package app.deviceid

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
internal suspend fun StaticDeviceIdCoroutine(
    plugin: DeviceIdPlugin,
    result: MethodChannel.Result,
) {
    try {
        val id = plugin.deviceIdentifierManager.staticId()
        withContext(Dispatchers.Main) {
            StaticIdResponder(result, id, null).invoke(null, null)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            result.error("ERROR", e.message, null)
        }
    }
}
