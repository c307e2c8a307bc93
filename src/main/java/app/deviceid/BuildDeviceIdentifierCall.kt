/*
 * Builds a DeviceIdentifier from the Android ID, the advertising info, an install UUID and a
 * device fingerprint, plus a build serial and a Widevine DRM ID from the manager. The install UUID
 * and the fingerprint are saved in the manager's preferences on first use and read back on later
 * calls. A combined ID is then derived from the first four values only.
 */
package app.deviceid

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.util.Arrays
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun buildDeviceIdentifier(manager: DeviceIdentifierManager): DeviceIdentifier {
    val androidId = manager.getAndroidId()

    val (advertisingId, isLimitAdTrackingEnabled) = withContext(Dispatchers.IO) {
        // A failed fetch or a failed cast gives (null, false), so advertising errors never reach
        // the caller.
        runCatching { manager.fetchAdvertisingInfo().let { Pair(it.first as String?, it.second as Boolean) } }.getOrElse {
            Pair(null, false)
        }
    }

    // A stored empty string counts as missing, so a new UUID is generated and saved asynchronously
    // with apply().
    val installUuid = manager.getPreferences().getString("install_uuid", null)?.takeIf { it.isNotEmpty() }
        ?: UUID.randomUUID().toString().also {
            manager.getPreferences().edit().putString("install_uuid", it).apply()
        }

    // Once cached, the stored hash is returned as is, so later changes to build or display values
    // do not alter it.
    val deviceFingerprint = manager.getPreferences().getString("device_fingerprint", null)?.takeIf { it.isNotEmpty() }
        ?: buildString {
            val metrics = manager.context.resources.displayMetrics
            append(Build.BOARD)
            append(Build.BRAND)
            append(Build.DEVICE)
            append(Build.HARDWARE)
            append(Build.MANUFACTURER)
            append(Build.MODEL)
            append(Build.PRODUCT)
            append(Build.VERSION.RELEASE)
            append(Build.VERSION.SDK_INT)
            append(metrics.widthPixels)
            append(metrics.heightPixels)
            append(metrics.densityDpi)
            append(Arrays.toString(Build.SUPPORTED_ABIS))
        }.let {
            manager.hash(it)
        }.also {
            manager.getPreferences().edit().putString("device_fingerprint", it).apply()
        }

    // Build.UNKNOWN and any exception, such as a denied permission, both give null.
    val buildSerial = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ContextCompat.checkSelfPermission(
                    manager.context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // From Android O the serial needs READ_PHONE_STATE, otherwise null is used.
                Build.getSerial().takeIf { it != Build.UNKNOWN }
            } else null
        } else {
            @Suppress("DEPRECATION")
            Build.SERIAL.takeIf { it != Build.UNKNOWN }
        }
    } catch (e: Exception) {
        null
    }

    val widevineDrmId = manager.getWidevineDrmId()

    // The serial and the DRM ID are left out, so they never affect combinedId; if advertising
    // lookup fails on one run, that ID drops out and the hash differs from a run where it
    // succeeded.
    val combinedId = listOfNotNull(
        androidId,
        advertisingId,
        installUuid,
        deviceFingerprint
    ).let { items ->
        if (items.isNotEmpty()) manager.hash(items.joinToString("")) else UUID.randomUUID().toString()
    }

    return DeviceIdentifier(
        androidId = androidId,
        advertisingId = advertisingId,
        installUuid = installUuid,
        deviceFingerprint = deviceFingerprint,
        buildSerial = buildSerial,
        combinedId = combinedId,
        widevineDrmId = widevineDrmId,
        isLimitAdTrackingEnabled = isLimitAdTrackingEnabled
    )
}
