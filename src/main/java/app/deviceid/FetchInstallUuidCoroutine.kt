/*
 * Replies to a channel call with the manager's install UUID, read on the caller's context; only
 * the reply moves to the main thread.
 */
package app.deviceid

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
internal suspend fun FetchInstallUuidCoroutine(
    plugin: DeviceIdPlugin,
    result: MethodChannel.Result,
) {
    try {
        val uuid = plugin.deviceIdentifierManager.installUuid()
        withContext(Dispatchers.Main) {
            InstallUuidResponder(result, uuid, null).invoke(null, null)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            // Failures go straight to the channel with code ERROR and the exception's message.
            result.error("ERROR", e.message, null)
        }
    }
}
