/* Stand-in for a Dagger-generated factory of lazy handles (kinds 13 and 14): the value is taken when first asked for. */
package factories

import javax.inject.Provider

class WrapperFactory(val kind: Int, val p: Provider<*>) : Provider<Any?> {
    override fun get(): Any? {
        require(kind == 13 || kind == 14) { "kind $kind" }
        return lazy { p.get() }
    }
}
