/*
 * Checks the reply classes that wrap a MethodChannel.Result: each is built around a
 * RecordingResult, then invoked once with two nulls, and must forward exactly one reply. Success
 * classes pass on the value they were given unchanged. Error classes report code
 * DEVICE_IDENTIFIER_ERROR with a fixed prefix followed by the exception's message. Each case pairs
 * the expected value or prefix with a factory lambda, so one list entry covers one class.
 */
package app.deviceid

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReplyClassesTest {
    /**
     * Builds the reply around a fresh recorder, invokes it with (null, null) and returns the only
     * recorded reply; single() fails on zero or several replies.
     */
    private fun run(reply: (RecordingResult) -> f5.p_2): Reply =
        RecordingResult().also { reply(it).invoke(null, null) }.replies.single()

    @Test
    fun successRepliesCarryTheirValue() {
        val map = mapOf("k" to 1)
        // The third constructor argument is null in every case. AdvertisingIdResponder is given
        // Pair("p", false) but must reply with only "p", and InstallUuidResponder must pass null
        // through as a success.
        val cases = listOf<Pair<Any?, (RecordingResult) -> f5.p_2>>(
            true to { BooleanResponder(it, true, null) }, false to { FileIdSaveResponder(it, false, null) },
            true to { BooleanResponder3(it, true, null) }, true to { BooleanSuccessResult(it, null) },
            "a" to { FingerprintResponder(it, "a", null) }, null to { InstallUuidResponder(it, null, null) },
            "c" to { StaticIdResponder(it, "c", null) }, "f" to { FileIdResponder(it, "f", null) },
            "i" to { IdentifierSuccessResult(it, "i", null) }, "p" to { AdvertisingIdResponder(it, Pair("p", false), null) },
            map to { MapResponder(it, map, null) }, map to { DeviceInfoSuccessResult(it, map, null) },
            map to { DefaultIdentifiersSuccessResult(it, map, null) }, map to { IdentifierMapSuccessResult(it, map, null) },
            map to { CachedIdentifiersSuccessResult(it, map, null) },
        )
        // Reply is a data class, so equality compares kind, value and message; success replies
        // carry no message.
        for ((value, reply) in cases) assertEquals(Reply("success", value), run(reply))
    }

    @Test
    fun errorRepliesCarryTheirPrefixAndTheMessage() {
        val e = Exception("boom")
        val cases = listOf<Pair<String, (RecordingResult) -> f5.p_2>>(
            "Failed to getAdvertisingIdForAndroid: " to { AdvertisingIdErrorReporter(it, e, null) },
            "Failed to get Android ID: " to { AndroidIdErrorReporter(it, e, null) },
            "Failed to get best device identifier: " to { BestDeviceIdErrorReporter(it, e, null) },
            "Failed to get device identifier: " to { DeviceIdErrorReporter(it, e, null) },
            "Failed to check if device is emulator: " to { EmulatorCheckErrorReporter(it, e, null) },
            "Failed to check file based device identifier: " to { FileIdCheckErrorReporter(it, e, null) },
            "Failed to delete file based device identifier: " to { FileIdDeleteErrorReporter(it, e, null) },
            "Failed to get file based device identifier: " to { FileIdErrorReporter(it, e, null) },
            "Failed to get file based device identifier: " to { FileIdSaveErrorReporter(it, e, null) },
            "Failed to get Widevine DRM ID: " to { WidevineIdErrorReporter(it, e, null) },
            "Failed to get device info: " to { DeviceInfoErrorResult(it, e, null) },
            "Failed to clear cached identifiers: " to { ClearCacheErrorResult(it, e, null) },
            "Failed to get file storage info: " to { FileStorageErrorResult(it, e, null) },
            "Failed to get storage strategy: " to { StorageStrategyErrorResult(it, e, null) },
            "Failed to get permission status: " to { PermissionStatusErrorResult(it, e, null) },
        )
        // The message is the prefix followed by the exception's message, for example "Failed to
        // get device info: boom".
        for ((prefix, reply) in cases) assertEquals(Reply("error", "DEVICE_IDENTIFIER_ERROR", prefix + "boom"), run(reply))
    }
}
