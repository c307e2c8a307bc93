/*
 * Deletes the device id file named by the call's folder and file arguments, which default to
 * DeviceIdentifier and device_id.txt, and replies with a Boolean on the main thread. The file work
 * runs on the caller's context; only the reply switches to Main.
 */
package app.deviceid

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Deletes the stored device id file and replies whether it no longer exists.
 */
@Suppress("unused")
internal suspend fun DeleteDeviceIdCoroutine(
    call: MethodCall,
    plugin: DeviceIdPlugin,
    result: MethodChannel.Result,
) {
    try {
        val fileName = call.argument<String>("fileName") ?: "device_id.txt"
        val folderName = call.argument<String>("folderName") ?: "DeviceIdentifier"
        val manager = plugin.deviceIdentifierManager
        var deleteResult = false
        // Any exception in this inner block, including one from resolving canonical paths, becomes
        // false instead of an error reply.
        try {
            // Validate base path
            val basePath = manager.basePath()

            if (basePath != null) {
                // Construct file path
                val baseDir = File(basePath, ".")
                val targetFile = File(File(basePath, folderName), fileName)
                // A null base path or a target outside the base leaves the result false; for
                // example, folder "../other" resolves outside the base and is refused.
                if (isWithinBase(baseDir, targetFile)) {
                    // A missing file counts as deleted
                    deleteResult = if (targetFile.exists()) targetFile.delete() else true
                }
            }
        } catch (e: Exception) {
            deleteResult = false
        }

        withContext(Dispatchers.Main) {
            BooleanResponder(result, deleteResult, null).invoke(null, null)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            FileIdDeleteErrorReporter(result, e, null).invoke(null, null)
        }
    }
}

/**
 * Canonical paths resolve ".." and symlinks, and Path.startsWith compares whole name elements, so
 * "/a/app2" is not inside "/a/app"; the base itself is rejected too.
 */
private fun isWithinBase(baseDir: File, target: File): Boolean {
    val base = baseDir.canonicalFile.toPath()
    val resolved = target.canonicalFile.toPath()
    return resolved != base && resolved.startsWith(base)
}
