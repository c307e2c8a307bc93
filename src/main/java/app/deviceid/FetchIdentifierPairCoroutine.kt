package app.deviceid

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches an identifier pair on a background thread and replies with it
 * on the main thread.
 */
@Suppress("unused")
internal suspend fun FetchIdentifierPairCoroutine(
    plugin: DeviceIdPlugin,
    result: MethodChannel.Result,
) {
    // An exception from the IO fetch propagates out of withContext into the catch, which replies
    // with an error on main.
    try {
        val pair =
            withContext(Dispatchers.IO) {
                plugin.deviceIdentifierManager.fetchAdvertisingInfo()
            }

        withContext(Dispatchers.Main) {
            AdvertisingIdResponder(result, pair, null).invoke(null, null)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            AdvertisingIdErrorReporter(result, e, null).invoke(null, null)
        }
    }
}
