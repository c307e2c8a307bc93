package app.deviceid

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Collects all identifiers on a background thread and replies with them
 * as a map on the main thread.
 */
@Suppress("unused")
internal suspend fun CollectIdentifiersCoroutine(
    plugin: DeviceIdPlugin,
    result: MethodChannel.Result,
) {
    // Any exception, including one thrown inside the IO block, ends in the error reply, so the
    // caller is not left waiting.
    try {
        // Collect data on IO thread
        val resultMap =
            withContext(Dispatchers.IO) {
                plugin.deviceIdentifierManager.getIdentifierMap()
            }

        // MethodChannel.Result is answered on the main thread, so both the success and the error
        // replies switch back.
        withContext(Dispatchers.Main) {
            MapResponder(result, resultMap, null).invoke(null, null)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            DeviceIdErrorReporter(result, e, null).invoke(null, null)
        }
    }
}
