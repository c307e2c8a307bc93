/* Stand-in for the BLE library's connection setup. */
package params

class ConnectParams(val autoConnect: Boolean?, val dependency: Any?)
