/*
 * Routes every call on the "device_identifier" channel to a handler chosen by method name.
 * onAttachedToEngine sets up the channel and the manager, and onDetachedFromEngine unregisters the
 * handler. Most handlers are built with this plugin and the call's Result, through which they
 * answer.
 */
package app.deviceid

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The plugin the Flutter host loads. Each method call runs its handler in a coroutine on the main
 * thread; the handlers move their own work to IO and reply on the main thread.
 */
class DeviceIdPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private var channel: MethodChannel? = null
    /**
     * SupervisorJob keeps one failed handler from cancelling the scope, so later calls still
     * launch. Dispatchers.Main means the when below, and any handler code that does not switch
     * context, runs on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Set only in onAttachedToEngine; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceIdentifierManager: DeviceIdentifierManager

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "device_identifier").also { it.setMethodCallHandler(this) }
        deviceIdentifierManager = DeviceIdentifierManager(binding.applicationContext)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only unregisters the handler; scope is not cancelled, so coroutines already launched
        // still run and reply.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        scope.launch {
            // Exactly one branch runs per call, and an unknown name still gets a reply through
            // notImplemented.
            when (call.method) {
                "getDeviceId" -> getDeviceId(call, result)
                "saveDeviceId" -> SaveDeviceIdCoroutine(call, this@DeviceIdPlugin, result)
                "readDeviceId" -> ReadDeviceIdCoroutine(call, this@DeviceIdPlugin, result)
                "deleteDeviceId" -> DeleteDeviceIdCoroutine(call, this@DeviceIdPlugin, result)
                "getDeviceIdentifier" -> CollectIdentifiersCoroutine(this@DeviceIdPlugin, result)
                "getAdvertisingIdForAndroid" -> FetchIdentifierPairCoroutine(this@DeviceIdPlugin, result)
                "checkAdTracking" -> checkAdTracking(result)
                "getDeviceFingerprint" -> FetchFingerprintCoroutine(this@DeviceIdPlugin, result)
                "getInstallUuid" -> FetchInstallUuidCoroutine(this@DeviceIdPlugin, result)
                "getStaticDeviceId" -> StaticDeviceIdCoroutine(this@DeviceIdPlugin, result)
                "getCachedIdentifiers" -> GetCachedIdentifiersCall(this@DeviceIdPlugin, result).call()
                "getDefaultIdentifiers" -> GetDefaultIdentifiersCall(this@DeviceIdPlugin, result).call()
                "getIdentifierMap" -> GetIdentifierMapCall(this@DeviceIdPlugin, result).call()
                "clearCachedIdentifiers" -> ClearIdentifiersCall(this@DeviceIdPlugin, result).call()
                else -> result.notImplemented()
            }
        }
    }
}
