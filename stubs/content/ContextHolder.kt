/* Stand-in for the BLE library's context holder. */
package content

import android.content.Context

class ContextHolder(val context: Context?, val flag: Boolean)
