/* Stand-ins for the BLE library's scheduler and GATT single, on RxJava 2. */
package reactive

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import java.util.concurrent.TimeUnit

/** Runs on its delegate. */
open class ConnectScheduler(val delegate: Scheduler) : Scheduler() {
    override fun createWorker(): Worker = delegate.createWorker()

    override fun now(unit: TimeUnit): Long = delegate.now(unit)
}

/** A single that streams its source. */
abstract class SingleGatt(private val source: SingleSource<*>) : Single<Any?>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any?>) = (source as SingleSource<Any?>).subscribe(observer)

    companion object {
        fun error(error: Throwable): Single<Any?> = Single.error(error)
    }
}
