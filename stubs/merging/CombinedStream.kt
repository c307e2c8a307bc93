/* Stand-in for an RxJava operator; kind 3 starts the main stream once the other emits (delaySubscription). */
package merging

import io.reactivex.Observable
import io.reactivex.ObservableSource
import streams.Source

class CombinedStream(main: Observable<*>, other: ObservableSource<*>, kind: Int) : Source(
    if (kind == 3) main.delaySubscription(other) else throw IllegalArgumentException("kind $kind")
)
