/*
 * Wipes every entry from the identifier manager's preferences and answers the Flutter caller with
 * a boolean success, or with a cache-clear error if clearing throws.
 */
package app.deviceid

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 清除缓存的标识符
 */
class ClearIdentifiersCall(private val plugin: DeviceIdPlugin, private val result: MethodChannel.Result) {

    suspend fun call() {
        try {
            plugin.deviceIdentifierManager.getPreferences().edit().clear().apply()
            // The reply switches to the main thread, while the clearing above stays on whatever
            // dispatcher runs call.
            withContext(Dispatchers.Main) {
                BooleanSuccessResult(result, null).invoke(null, null)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ClearCacheErrorResult(result, e, null).invoke(null, null)
            }
        }
    }
}
