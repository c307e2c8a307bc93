/*
 * Checks SuspendUtils.runAllSuspend, which takes a list of suspend blocks and a function that is
 * handed each block and may run it. Every block runs in list order even after failures; the first
 * failure is thrown and later failures are attached as suppressed. A block that the function never
 * calls never runs.
 */
package app.util

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: kotlin-stdlib reads android.os.Build when it adds a suppressed exception.
@RunWith(RobolectricTestRunner::class)
class SuspendUtilsTest {
    @Test
    fun everyBlockRunsAndTheFirstFailureIsThrownWithTheOthersSuppressed() {
        val ran = mutableListOf<Int>()
        val first = IllegalStateException("1")
        val second = IllegalArgumentException("2")
        val blocks = listOf<suspend () -> Unit>(
            { ran += 1; throw first },
            { ran += 2 },
            { ran += 3; throw second },
        )
        // runCatching catches whatever escapes runBlocking, so the test can inspect it.
        val thrown = runCatching { runBlocking { SuspendUtils.runAllSuspend(blocks) { it() } } }.exceptionOrNull()
        assertEquals(listOf(1, 2, 3), ran)
        assertSame(first, thrown)
        assertEquals(listOf<Throwable>(second), thrown!!.suppressed.toList())
    }

    @Test
    fun nothingRunsWhenTheApiNeverCallsBack() {
        var ran = false
        runBlocking { SuspendUtils.runAllSuspend(listOf({ ran = true })) { } }
        assertEquals(false, ran)
    }
}
