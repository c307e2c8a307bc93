/* Stand-in for an RxJava operator; kind 4 defers: the source's stream is made on each subscription. */
package steps

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.Callable
import streams.Source

class ConnectStep(kind: Int, src: Callable<*>) : Source(
    if (kind == 4) Observable.defer { src.call() as ObservableSource<*> } else throw IllegalArgumentException("kind $kind")
)
