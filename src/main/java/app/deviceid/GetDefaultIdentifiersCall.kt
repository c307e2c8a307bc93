/*
 * Fetches the default identifiers from the identifier manager and sends them to the Flutter
 * caller, reporting any thrown exception as a storage-strategy error.
 */
package app.deviceid

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取默认标识符
 */
class GetDefaultIdentifiersCall(private val plugin: DeviceIdPlugin, private val result: MethodChannel.Result) {

    suspend fun call() {
        try {
            // An exception here skips the success reply and goes straight to the error reply
            // below.
            val identifierStrategy = plugin.deviceIdentifierManager.getDefaultIdentifiers()
            withContext(Dispatchers.Main) {
                DefaultIdentifiersSuccessResult(result, identifierStrategy, null).invoke(null, null)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                StorageStrategyErrorResult(result, e, null).invoke(null, null)
            }
        }
    }
}
