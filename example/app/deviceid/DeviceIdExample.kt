/*
 * Drives DeviceIdPlugin with no Dart side. It attaches the plugin, calls onMethodCall directly for
 * fourteen method names with one shared argument map, prints each reply and then detaches. The
 * plugin launches each handler on the Main dispatcher, so no reply can arrive until the test runs
 * the main looper's queue itself. Calls go one at a time, so replies never mix.
 */
package app.deviceid

import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Flutter host's part and no more: attaches DeviceIdPlugin with the application context, sends
 * each method name and prints each reply. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceIdExample {
    @Test
    fun sendEachMethod() {
        val binding = FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), object : BinaryMessenger {})
        val plugin = DeviceIdPlugin()
        plugin.onAttachedToEngine(binding)
        val file = mapOf("fileName" to "device_id.txt", "folderName" to "DeviceIdentifier")
        val methods = listOf("getDeviceId", "saveDeviceId", "readDeviceId", "deleteDeviceId", "getDeviceIdentifier",
            "getAdvertisingIdForAndroid", "checkAdTracking", "getDeviceFingerprint", "getInstallUuid", "getStaticDeviceId",
            "getCachedIdentifiers", "getDefaultIdentifiers", "getIdentifierMap", "clearCachedIdentifiers")
        for (method in methods) {
            // Stays null until one of the three callbacks fires; each outcome becomes one
            // printable line.
            var reply: String? = null
            plugin.onMethodCall(MethodCall(method, file), object : MethodChannel.Result {
                override fun success(result: Any?) { reply = "success: $result" }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode: $errorMessage" }
                override fun notImplemented() { reply = "not implemented" }
            })
            // Waits at most ten seconds. idle runs queued main-thread tasks, such as the launched
            // handler and its reply, and the sleep lets background work progress. On timeout the
            // printed reply is null.
            val end = System.currentTimeMillis() + 10_000
            while (reply == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(2)
            }
            println("$method -> $reply")
        }
        plugin.onDetachedFromEngine(binding)
    }
}
