/* Stand-in for the BLE library's adapter errors. */
package bluetooth

object AdapterErrors {
    @JvmField
    val MISSING_ADAPTER = IllegalStateException("Bluetooth adapter not available")
}
