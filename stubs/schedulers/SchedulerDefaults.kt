/* Stand-in for the BLE library's default scheduler. */
package schedulers

import io.reactivex.schedulers.Schedulers
import reactive.ConnectScheduler

object SchedulerDefaults {
    @JvmField
    val DEFAULT = ConnectScheduler(Schedulers.computation())
}
