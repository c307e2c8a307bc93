/* Stand-ins for RxJava operators on singles: a timer, and kind 0, flatMap. */
package singles

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import reactive.ConnectScheduler
import reactive.SingleGatt

/**
 * A null scheduler is accepted here but makes Single.timer throw NullPointerException.
 */
class ConnectTimeoutWrap(delay: Long, unit: TimeUnit, scheduler: ConnectScheduler?) : SingleGatt(Single.timer(delay, unit, scheduler))

class ConnectTimeout(timer: Single<*>, fn: Function<Any, SingleSource<Any?>>, kind: Int) : SingleGatt(
    if (kind == 0) (timer as Single<Any>).flatMap(fn) else throw IllegalArgumentException("kind $kind")
)
