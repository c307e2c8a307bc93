/* Stand-in for an RxJava operator; kind 3 starts the main stream once the other emits (delaySubscription). */
package merging

import io.reactivex.ObservableSource
import s4.g_2

class CombinedStream(main: g_2, other: ObservableSource<*>, kind: Int) : g_2.Source(
    if (kind == 3) main.delaySubscription(other) else throw IllegalArgumentException("kind $kind")
)
