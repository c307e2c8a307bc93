package app.deviceid

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
private suspend fun StaticDeviceIdCoroutine(
    plugin: DeviceIdPlugin,
    result: MethodChannel.Result,
) {
    try {
        // staticId runs on the caller's dispatcher, not IO; only the reply is moved to the main
        // thread.
        val id = plugin.deviceIdentifierManager.staticId()
        withContext(Dispatchers.Main) {
            ReplyStaticIdCoroutine(result, id)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ReplyStaticIdErrorCoroutine(result, e)
        }
    }
}
