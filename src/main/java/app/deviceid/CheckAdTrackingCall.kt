/*
 * Answers a Flutter method call with the manager's ad-tracking flag, or with an "ERROR" result
 * carrying the exception message.
 */
package app.deviceid

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceIdPlugin.checkAdTracking(
    result: MethodChannel.Result
) {
    try {
        val isTracking = deviceIdentifierManager.isAdTrackingEnabled()
        // Results are posted on the main thread, where Flutter expects replies.
        withContext(Dispatchers.Main) {
            result.success(isTracking)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            result.error("ERROR", e.message, null)
        }
    }
}
