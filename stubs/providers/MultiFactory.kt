/* Stand-in for a Dagger-generated factory with six inputs; kind 2 builds the operations record. */
package providers

import javax.inject.Provider
import scoping.Product

class MultiFactory(
    val p1: Provider<*>, val p2: Provider<*>, val p3: Provider<*>,
    val p4: Provider<*>, val p5: Provider<*>, val p6: Provider<*>,
    val kind: Int,
) : Provider<Any?> {
    override fun get(): Any? {
        require(kind == 2) { "kind $kind" }
        return Product("operations", p1.get(), p2.get(), p3.get(), p4.get(), p5.get(), p6.get())
    }
}
