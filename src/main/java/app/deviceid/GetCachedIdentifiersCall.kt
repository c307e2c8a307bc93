/*
 * Reads the cached identifiers from the identifier manager and returns them to the Flutter caller,
 * or reports a file-storage error if the read throws.
 */
package app.deviceid

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取缓存的标识符信息
 */
class GetCachedIdentifiersCall(private val plugin: DeviceIdPlugin, private val result: MethodChannel.Result) {

    suspend fun call() {
        try {
            val identifiers = plugin.deviceIdentifierManager.getCachedIdentifiers()
            // Only the reply moves to the main thread; the read above runs on the caller's
            // dispatcher.
            withContext(Dispatchers.Main) {
                CachedIdentifiersSuccessResult(result, identifiers, null).invoke(null, null)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                FileStorageErrorResult(result, e, null).invoke(null, null)
            }
        }
    }
}
