/*
 * Drives DeviceIdPlugin through onMethodCall and checks each reply it sends. The areas covered are
 * file-based IDs under the app's files directory, the identifier map and its single parts, the
 * advertising ID and ad tracking, the identifier cache, and unknown methods. RecordingResult
 * captures the replies. send() idles the main looper until a reply appears, so replies posted to
 * the main thread are delivered before a test reads them. JUnit makes a new test instance, and so
 * a new attached plugin, for every test.
 */
package app.deviceid

import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One reply on the channel: "success", "error" or "notImplemented", with its value or code and message. */
data class Reply(val kind: String, val value: Any?, val message: String? = null)

/**
 * Keeps every reply in arrival order; send() then requires exactly one.
 */
class RecordingResult : MethodChannel.Result {
    val replies = mutableListOf<Reply>()
    override fun success(result: Any?) { replies += Reply("success", result) }
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { replies += Reply("error", errorCode, errorMessage) }
    override fun notImplemented() { replies += Reply("notImplemented", null) }
}

@RunWith(RobolectricTestRunner::class)
class DeviceIdPluginTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A messenger that overrides nothing. The tests call onMethodCall directly, so no message
     * passes through it.
     */
    private val binding = FlutterPlugin.FlutterPluginBinding(context, object : BinaryMessenger {})
    /**
     * Attached at construction so channel setup has run before any method call.
     */
    private val plugin = DeviceIdPlugin().also { it.onAttachedToEngine(binding) }

    @After
    fun forgetAdvertisingId() = q2.a_2.handIn(null)

    /**
     * Waits up to 10 seconds, idling the main looper and sleeping 2 ms per pass, until a reply is
     * recorded. single() then fails if none came or if more than one came.
     */
    private fun send(method: String, args: Map<String, String>? = null, to: DeviceIdPlugin = plugin): Reply {
        val result = RecordingResult()
        to.onMethodCall(MethodCall(method, args), result)
        val end = System.currentTimeMillis() + 10_000
        while (result.replies.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        return result.replies.single()
    }

    /**
     * Asserts that the reply is a success before returning its value, so an error reply fails the
     * test at this point.
     */
    private fun value(method: String, args: Map<String, String>? = null) = send(method, args).also { assertEquals("success", it.kind) }.value

    @Suppress("UNCHECKED_CAST")
    private fun map(method: String) = value(method) as Map<String, Any?>

    @Test
    fun getDeviceIdCreatesTheFileOnceAndHonoursItsArguments() {
        // The default location used when no arguments are given is folder DeviceIdentifier and
        // file device_id.txt under filesDir.
        val file = File(context.filesDir, "DeviceIdentifier/device_id.txt")
        val id = value("getDeviceId") as String
        assertEquals(id, file.readText())
        // A second call returns the stored ID instead of making a new one.
        assertEquals(id, value("getDeviceId"))

        // A custom folder and file name give a separate file holding a different ID.
        val args = mapOf("fileName" to "id.txt", "folderName" to "ids")
        val other = value("getDeviceId", args) as String
        assertEquals(other, File(context.filesDir, "ids/id.txt").readText())
        assertNotEquals(id, other)

        // A file holding only whitespace counts as empty, so a new non-blank ID is generated and
        // written over it.
        file.writeText("  \n")
        val fresh = value("getDeviceId") as String
        assertTrue(fresh.isNotBlank())
        assertEquals(fresh, file.readText())
    }

    @Test
    fun savedIdIsReadBackAndAnAbsentFileReadsNull() {
        // With only fileName given, the default folder DeviceIdentifier is used, and readDeviceId
        // returns that file's text.
        assertEquals(true, value("saveDeviceId", mapOf("fileName" to "a.txt")))
        assertEquals(File(context.filesDir, "DeviceIdentifier/a.txt").readText(), value("readDeviceId", mapOf("fileName" to "a.txt")))
        // A missing file gives a success reply with null instead of an error.
        assertNull(value("readDeviceId", mapOf("fileName" to "absent.txt")))
    }

    @Test
    fun deleteRemovesTheFileAndStaysInsideTheBase() {
        value("getDeviceId")
        val file = File(context.filesDir, "DeviceIdentifier/device_id.txt")
        assertEquals(true, value("deleteDeviceId"))
        assertFalse(file.exists())
        // Deleting when the file is already gone still replies true.
        assertEquals(true, value("deleteDeviceId"))

        // This file sits beside filesDir, where folderName ".." would reach it. The plugin replies
        // false and leaves the file in place.
        val outside = File(context.filesDir.parentFile, "x").apply { writeText("keep") }
        assertEquals(false, value("deleteDeviceId", mapOf("folderName" to "..", "fileName" to "x")))
        assertTrue(outside.exists())
    }

    @Test
    fun allIdentifiersAreStableAndCombined() {
        val first = map("getDeviceIdentifier")
        assertEquals(setOf("androidId", "advertisingId", "installUuid", "deviceFingerprint", "buildSerial",
            "combinedId", "widevineDrmId", "isLimitAdTrackingEnabled"), first.keys)
        val second = map("getDeviceIdentifier")
        assertEquals(first["installUuid"], second["installUuid"])
        assertEquals(first["deviceFingerprint"], second["deviceFingerprint"])
        val parts = listOf("androidId", "advertisingId", "installUuid", "deviceFingerprint").mapNotNull { first[it] as String? }
        // combinedId is the plugin's hash of the non-null values of four parts, joined without a
        // separator in this fixed order. For example, when advertisingId is null, only androidId,
        // installUuid and deviceFingerprint are joined.
        assertEquals(plugin.deviceIdentifierManager.hash(parts.joinToString("")), first["combinedId"])
    }

    @Test
    fun advertisingIdAndAdTrackingFollowTheClient() {
        // When nothing has been handed in, the advertising ID is null and checkAdTracking replies
        // with error code "ERROR".
        assertNull(value("getAdvertisingIdForAndroid"))
        val failed = send("checkAdTracking")
        assertEquals("error" to "ERROR", failed.kind to failed.value)

        // After this handIn, the ID "ad-1" appears in both the single call and the map, and ad
        // tracking reads false.
        q2.a_2.handIn(Z0.C_2("ad-1", true))
        assertEquals("ad-1", value("getAdvertisingIdForAndroid"))
        assertEquals(false, value("checkAdTracking"))
        assertEquals("ad-1", map("getDeviceIdentifier")["advertisingId"])
    }

    @Test
    fun singleIdentifiersAreStableAndMatchTheMap() {
        // Each of these is non-null and equal across two calls.
        for (method in listOf("getDeviceFingerprint", "getInstallUuid", "getStaticDeviceId")) {
            val id = value(method)
            assertNotNull(id)
            assertEquals(id, value(method))
        }
        assertEquals(value("getInstallUuid"), map("getDeviceIdentifier")["installUuid"])
    }

    @Test
    fun identifierMapsAndClearingTheCache() {
        val all = map("getIdentifierMap")
        // The full map has eight entries, and getDefaultIdentifiers returns exactly four of them.
        assertEquals(8, all.size)
        assertEquals(all.filterKeys { it in setOf("androidId", "installUuid", "deviceFingerprint", "combinedId") },
            map("getDefaultIdentifiers"))
        val uuid = all["installUuid"]
        // The cache uses the snake_case key install_uuid for the same value.
        assertEquals(uuid, map("getCachedIdentifiers")["install_uuid"])

        // After clearing, the cache no longer holds install_uuid, and the next getInstallUuid
        // produces a different value.
        assertEquals(true, value("clearCachedIdentifiers"))
        assertNull(map("getCachedIdentifiers")["install_uuid"])
        assertNotEquals(uuid, value("getInstallUuid"))

        // A plugin that was never attached fails to clear and replies with an error whose message
        // begins with this prefix.
        val failed = send("clearCachedIdentifiers", to = DeviceIdPlugin())
        assertEquals("error", failed.kind)
        assertTrue(failed.message!!.startsWith("Failed to clear cached identifiers: "))
    }

    @Test
    fun unknownMethodIsNotImplementedAndDetachReleasesTheChannel() {
        // An unknown method name replies notImplemented; detaching afterwards must not throw.
        assertEquals("notImplemented", send("nope").kind)
        plugin.onDetachedFromEngine(binding)
    }
}
