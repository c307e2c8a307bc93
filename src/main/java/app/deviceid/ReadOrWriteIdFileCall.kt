/*
 * Returns the ID kept in a file inside the manager's folder, creating the file with a new ID when
 * needed; null means no storage access, no folder, or any failure.
 */
package app.deviceid

import java.io.File

internal fun readOrWriteIdFile(manager: DeviceIdentifierManager, folderName: String, fileName: String): String? {
    try {
        if (!manager.hasStorageAccess()) {
            return null
        }
        val folder = manager.getFolderPath(folderName) ?: return null
        val file = File(folder, fileName)

        // Trimmed non-empty content wins; an empty file falls through and is overwritten.
        if (file.exists() && file.canRead()) {
            try {
                val content = file.readText().trim()
                if (content.isNotEmpty()) {
                    return content
                }
            } catch (e: Exception) {
                // an unreadable file is overwritten with a new id below
            }
        }
        val id = manager.generateId()
        // A write failure is caught by the outer catch, so null is returned.
        file.writeText(id)
        return id
    } catch (e: Exception) {
        return null
    }
}
