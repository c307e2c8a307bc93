/*
 * Runs suspend blocks one after another, letting every block run even after earlier ones fail,
 * then rethrows the first failure with later failures attached.
 */
package app.util

import C0.p_2
import kotlinx.coroutines.CoroutineScope

object SuspendUtils {
    /**
     * Volatile makes a scope set on one thread visible to others; runAllSuspend never reads it.
     */
    @JvmField @Volatile var sharedScope: CoroutineScope? = null

    suspend fun runAllSuspend(
        blocks: List<suspend () -> Unit>,
        api: p_2
    ) {
        // 1. 通过 api 收集需要执行的块
        val list: MutableList<suspend () -> Unit> = mutableListOf()
        // The list is filled only inside this lambda, so if api.a does not run it, no block
        // executes and nothing is thrown.
        api.a {
            list.addAll(blocks)
        }

        // 2. 依次执行所有块，记录第一个异常，其余异常作为 suppressed 附加
        var prim: Throwable? = null
        for (b in list) {
            try {
                b() // 逐个 block 执行
            } catch (t: Throwable) {
                // Example: blocks throwing A, then B, then C end with A rethrown, holding B and C
                // as suppressed.
                when (prim) {
                    null -> prim = t
                    else -> prim.addSuppressed(t)
                }
            }
        }

        // 3. 如果有任何失败，抛出
        prim?.let { throw it }
    }

}
