/*
 * Reads the device fingerprint from the manager on the caller's context, with no switch to IO, and
 * replies through the fingerprint responder on the main thread.
 */
package app.deviceid

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the device fingerprint and replies with it on the main thread.
 */
@Suppress("unused")
internal suspend fun FetchFingerprintCoroutine(
    plugin: DeviceIdPlugin,
    result: MethodChannel.Result,
) {
    try {
        val fingerprint = plugin.deviceIdentifierManager.deviceFingerprint()
        withContext(Dispatchers.Main) {
            FingerprintResponder(result, fingerprint, null).invoke(null, null)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            // Failures reply with code ERROR and the exception's message, which may be null.
            result.error("ERROR", e.message, null)
        }
    }
}
