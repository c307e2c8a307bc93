package app.deviceid

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
private suspend fun FetchInstallUuidCoroutine(
    plugin: DeviceIdPlugin,
    result: MethodChannel.Result,
) {
    try {
        // Unlike the file calls, installUuid runs on the caller's dispatcher; only the reply
        // switches to main.
        val uuid = plugin.deviceIdentifierManager.installUuid()
        withContext(Dispatchers.Main) {
            ReplyInstallUuidCoroutine(result, uuid)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ReplyInstallUuidErrorCoroutine(result, e)
        }
    }
}
