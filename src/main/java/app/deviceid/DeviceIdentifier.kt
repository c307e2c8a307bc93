/*
 * Holds each identifier gathered for the device; any identifier may be null.
 */
package app.deviceid

data class DeviceIdentifier(
    val androidId: String?,
    val advertisingId: String?,
    val installUuid: String?,
    val deviceFingerprint: String?,
    val buildSerial: String?,
    val combinedId: String?,
    val widevineDrmId: String?,
    val isLimitAdTrackingEnabled: Boolean
)
