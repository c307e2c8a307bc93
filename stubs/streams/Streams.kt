/*
 * Stand-ins for RxJava operators: doFinally / doOnSubscribe, fromCallable, and subscribeOn / unsubscribeOn;
 * Source streams any ObservableSource.
 */
package streams

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

open class Source(private val source: ObservableSource<*>) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) = (source as ObservableSource<Any>).subscribe(observer)
}

/** Kind 0 runs the action when the stream ends or is disposed; kind 1 calls it on subscription. */
class ConnectChain(src: Observable<*>, action: Any, kind: Int) : Source(
    when (kind) {
        0 -> src.doFinally(action as Action)
        1 -> src.doOnSubscribe(action as Consumer<in Disposable>)
        else -> throw IllegalArgumentException("kind $kind")
    }
)

class ConnectDeferred(callable: Callable<*>) : Source(Observable.fromCallable(callable))

/** Kind 1 subscribes on the scheduler; u also disposes on it. */
class ScheduledStream(src: Observable<*>, scheduler: Scheduler?, kind: Int) : Source(
    if (kind == 1) src.subscribeOn(scheduler) else throw IllegalArgumentException("kind $kind")
) {
    fun u(scheduler: Scheduler?): Observable<Any> = Source(unsubscribeOn(scheduler))
}
