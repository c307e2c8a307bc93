/* Stand-in for an obfuscated Dagger-generated factory (under an AndroidX package): builds the priority record from its seven inputs. */
package androidx.appcompat.widget

import javax.inject.Provider
import scoping.Product

class G1_2(
    val p1: Provider<*>, val p2: Provider<*>, val p3: Provider<*>, val p4: Provider<*>,
    val p5: Provider<*>, val p6: Provider<*>, val p7: Provider<*>,
) : Provider<Any?> {
    override fun get(): Any? = Product("priority", p1.get(), p2.get(), p3.get(), p4.get(), p5.get(), p6.get(), p7.get())
}
