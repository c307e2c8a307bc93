/* Stand-ins for RxJava operators: doFinally / doOnSubscribe, fromCallable, and subscribeOn / unsubscribeOn. */
package streams

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import s4.g_2

/** Kind 0 runs the action when the stream ends or is disposed; kind 1 calls it on subscription. */
class ConnectChain(src: g_2, action: Any, kind: Int) : g_2.Source(
    when (kind) {
        0 -> src.doFinally(action as Action)
        1 -> src.doOnSubscribe(action as Consumer<in Disposable>)
        else -> throw IllegalArgumentException("kind $kind")
    }
)

class ConnectDeferred(callable: Callable<*>) : g_2.Source(Observable.fromCallable(callable))

/** Kind 1 subscribes on the scheduler; u also disposes on it. */
class ScheduledStream(src: g_2, scheduler: Scheduler?, kind: Int) : g_2.Source(
    if (kind == 1) src.subscribeOn(scheduler) else throw IllegalArgumentException("kind $kind")
) {
    fun u(scheduler: Scheduler?): g_2 = g_2.Source(unsubscribeOn(scheduler))
}
