package app.deviceid

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaDrm
import android.provider.Settings
import java.io.File
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Computes and stores the device's identifiers for DeviceIdPlugin's handlers.
 */
class DeviceIdentifierManager(@JvmField val context: Context) {

    fun getPreferences(): SharedPreferences =
        context.getSharedPreferences("device_identifier", Context.MODE_PRIVATE)

    fun getAndroidId(): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /** SHA-256 of the text, as lower-case hex. */
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).toHex()

    fun getWidevineDrmId(): String? = try {
        val drm = MediaDrm(WIDEVINE_UUID)
        try {
            hash(drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).toHex())
        } finally {
            drm.close()
        }
    } catch (e: Exception) {
        null
    }

    /** Asks the advertising-id client directly, so its failure reaches the caller. */
    suspend fun isAdTrackingEnabled(): Boolean = withContext(Dispatchers.IO) {
        !q2.a_2.a(context).c
    }

    /**
     * The advertising id and the limit-ad-tracking flag, as AdvertisingInfoFetchCoroutine looks
     * them up.
     */
    suspend fun fetchAdvertisingInfo(): Pair<*, *> = AdvertisingInfoFetchCoroutine(this, null).invoke(null, null) as Pair<*, *>

    suspend fun saveIdFile(fileName: String, folderName: String): String? =
        runOnIoDispatcher { readOrWriteIdFile(this, folderName, fileName) }

    fun basePath(): String? = context.filesDir?.absolutePath

    /** The folder under basePath, created when absent; null when it can't be. */
    fun getFolderPath(folderName: String): String? {
        val base = basePath() ?: return null
        val folder = File(base, folderName)
        return if (folder.isDirectory || folder.mkdirs()) folder.absolutePath else null
    }

    fun hasStorageAccess(): Boolean = basePath()?.let { File(it).canWrite() } == true

    fun generateId(): String = UUID.randomUUID().toString()

    suspend fun deviceFingerprint(): String? = buildDeviceIdentifier(this).deviceFingerprint

    suspend fun installUuid(): String? = buildDeviceIdentifier(this).installUuid

    /** The combined id: it stays the same while its parts do. */
    suspend fun staticId(): String? = buildDeviceIdentifier(this).combinedId

    /** What the preferences hold now. */
    fun getCachedIdentifiers(): Map<String, Any?> = HashMap(getPreferences().all)

    /** The identifiers that need no permission. */
    suspend fun getDefaultIdentifiers(): Map<String, Any?> =
        getIdentifierMap().filterKeys { it in DEFAULT_KEYS }

    suspend fun getIdentifierMap(): Map<String, Any?> {
        val identifiers = buildDeviceIdentifier(this)
        // Null identifiers stay in the map as null entries rather than being dropped, so the key
        // set is fixed.
        return mapOf(
            "androidId" to identifiers.androidId,
            "advertisingId" to identifiers.advertisingId,
            "installUuid" to identifiers.installUuid,
            "deviceFingerprint" to identifiers.deviceFingerprint,
            "buildSerial" to identifiers.buildSerial,
            "combinedId" to identifiers.combinedId,
            "widevineDrmId" to identifiers.widevineDrmId,
            "isLimitAdTrackingEnabled" to identifiers.isLimitAdTrackingEnabled,
        )
    }

    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }

    private companion object {
        val WIDEVINE_UUID: UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
        val DEFAULT_KEYS = setOf("androidId", "installUuid", "deviceFingerprint", "combinedId")
    }
}
