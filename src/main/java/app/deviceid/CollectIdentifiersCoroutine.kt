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
        val identifiers =
            withContext(Dispatchers.IO) {
                buildDeviceIdentifier(plugin.deviceIdentifierManager)
            }

        // Null identifiers stay in the map as null entries rather than being dropped, so the key
        // set is fixed.
        val resultMap =
            mapOf(
                "androidId" to identifiers.androidId,
                "advertisingId" to identifiers.advertisingId,
                "installUuid" to identifiers.installUuid,
                "deviceFingerprint" to identifiers.deviceFingerprint,
                "buildSerial" to identifiers.buildSerial,
                "combinedId" to identifiers.combinedId,
                "widevineDrmId" to identifiers.widevineDrmId,
                "isLimitAdTrackingEnabled" to identifiers.isLimitAdTrackingEnabled,
            )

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
