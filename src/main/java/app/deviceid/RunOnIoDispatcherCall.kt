/*
 * Runs a block on the IO dispatcher, retrying once after an Exception.
 */
package app.deviceid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> DeviceIdentifierManager.runOnIoDispatcher(block: () -> T): T {
    return try {
        withContext(Dispatchers.IO) {
            block()
        }
    } catch (e: Exception) {
        // one retry after a failed attempt
        withContext(Dispatchers.IO) {
            block()
        }
    }
}
