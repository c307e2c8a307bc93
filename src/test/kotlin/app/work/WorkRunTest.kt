/*
 * Checks how BleConnectTask with kind 0 ends a worker run. Given a WorkRunOutcome (WorkFinished,
 * WorkFailed or WorkStopped) and a WorkerRunner, it updates the stored WorkSpec and its
 * dependents, may complete the runner's outcome future, and returns a Boolean. The tests fill and
 * read the WorkDatabase's specs, dependencies, tags and systemIds maps directly. The last test
 * checks how EnqueueWorkRunnable merges a new spec into the stored one and resets its tags and
 * system id.
 */
package app.work

import androidx.work.impl.WorkDatabase
import errors.UnmatchedBranchException
import model.WorkSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import worker.FailureResult
import worker.SuccessResult
import worker.WorkInfoState.BLOCKED
import worker.WorkInfoState.ENQUEUED
import worker.WorkInfoState.FAILED
import worker.WorkInfoState.RUNNING
import worker.WorkInfoState.SUCCEEDED

class WorkRunTest {
    private val db = WorkDatabase()
    /**
     * Keyed by id, so putting a spec whose id is already stored replaces it.
     */
    private fun put(vararg specs: WorkSpec) = specs.forEach { db.specs[it.id] = it }
    private fun spec(id: String) = db.specs.getValue(id)
    /**
     * Stores the spec and system id 1 under "A"; a test can call this again to restart with a
     * different spec "A".
     */
    private fun runner(a: WorkSpec = WorkSpec("A", RUNNING)): WorkerRunner {
        put(a)
        db.systemIds["A"] = 1
        return WorkerRunner(db, a)
    }
    private fun finish(outcome: WorkRunOutcome?, runner: WorkerRunner) = BleConnectTask(0, outcome, runner).call()
    /**
     * A non-zero interval makes the spec periodic, which changes what success, retry and failure
     * do to it.
     */
    private val periodic = WorkSpec("A", RUNNING, intervalDuration = 900_000)

    @Test
    fun succeededWorkStoresItsOutputAndEnqueuesReadyDependents() {
        val r = runner()
        put(WorkSpec("B", BLOCKED), WorkSpec("C", BLOCKED), WorkSpec("D", ENQUEUED))
        // Each pair is (dependent, prerequisite). B waits only on A, so it becomes ENQUEUED. C
        // also waits on D, which is only ENQUEUED, so C stays BLOCKED.
        db.dependencies += listOf("B" to "A", "C" to "A", "C" to "D")
        val before = System.currentTimeMillis()
        // Success on one-time work returns false, marks A SUCCEEDED with its output and drops its
        // system id.
        assertEquals(false, finish(WorkFinished(SuccessResult("out")), r))
        assertEquals(SUCCEEDED to "out", spec("A").state to spec("A").output)
        assertEquals(ENQUEUED, spec("B").state)
        assertTrue(spec("B").periodStartTime >= before)
        assertEquals(BLOCKED, spec("C").state)
        assertFalse("A" in db.systemIds)

        val r2 = runner(periodic)
        assertEquals(false, finish(WorkFinished(SuccessResult("out")), r2))
        // Periodic work goes back to ENQUEUED after success, and its output is not stored.
        assertEquals(ENQUEUED to null, spec("A").state to spec("A").output)
    }

    @Test
    fun failureCompletesAndOtherResultsFailOrRetry() {
        val r = runner()
        // FailureResult returns true and completes the outcome with -256.
        assertEquals(true, finish(WorkFinished(FailureResult()), r))
        assertEquals(-256, r.outcome.getNow(null))
        // Any other result returns false and fails one-time work; periodic work goes back to
        // ENQUEUED.
        assertEquals(false, finish(WorkFinished("retry"), runner()))
        assertEquals(FAILED, spec("A").state)
        assertEquals(false, finish(WorkFinished("retry"), runner(periodic)))
        assertEquals(ENQUEUED, spec("A").state)
    }

    @Test
    fun workThatIsNotRunning() {
        val queued = runner(WorkSpec("A", ENQUEUED))
        // Work that is only ENQUEUED returns true, completes the outcome with -512 and loses its
        // system id.
        assertEquals(true, finish(WorkFinished(SuccessResult(1)), queued))
        assertEquals(-512, queued.outcome.getNow(null))
        assertFalse("A" in db.systemIds)

        val failed = runner(WorkSpec("A", FAILED))
        // Work that has already FAILED returns false and leaves the outcome incomplete.
        assertEquals(false, finish(WorkFinished(SuccessResult(1)), failed))
        assertFalse(failed.outcome.isDone)

        // Spec M is not stored: the call returns false, removes M's system id and does not create
        // a spec.
        val missing = WorkerRunner(db, WorkSpec("M")).also { db.systemIds["M"] = 2 }
        assertEquals(false, finish(WorkFinished(SuccessResult(1)), missing))
        assertFalse("M" in db.systemIds || "M" in db.specs)
    }

    @Test
    fun failedReplyFailsOrRetriesWithoutReadingState() {
        // WorkFailed fails one-time work but keeps its system id 1.
        assertEquals(false, finish(WorkFailed("x"), runner()))
        assertEquals(FAILED, spec("A").state)
        assertEquals(1, db.systemIds["A"])
        finish(WorkFailed("x"), runner(periodic))
        assertEquals(ENQUEUED, spec("A").state)
    }

    @Test
    fun stoppedReply() {
        val expedited = WorkSpec("A", RUNNING, expedited = true)
        val r = runner(expedited)
        // A stopped expedited run completes the outcome with the stop reason 7 and leaves the spec
        // unchanged.
        assertEquals(true, finish(WorkStopped(7), r))
        assertEquals(7, r.outcome.getNow(null))
        assertEquals(expedited, spec("A"))

        assertEquals(true, finish(WorkStopped(7), runner()))
        // A non-expedited run is ENQUEUED again with stopReason 7 and scheduleRequestedAt reset to
        // -1.
        assertEquals(Triple(ENQUEUED, 7, -1L), spec("A").let { Triple(it.state, it.stopReason, it.scheduleRequestedAt) })

        val done = WorkSpec("A", SUCCEEDED)
        // Finished or missing work returns false, and the finished spec stays as it was.
        assertEquals(false, finish(WorkStopped(7), runner(done)))
        assertEquals(done, spec("A"))
        assertEquals(false, finish(WorkStopped(7), WorkerRunner(db, WorkSpec("M"))))
    }

    @Test
    fun unmatchedOutcomeThrows() {
        for (outcome in listOf(null, object : WorkRunOutcome() {})) {
            // Both a null outcome and an unknown subclass throw UnmatchedBranchException with code
            // 3.
            val e = runCatching { finish(outcome, runner()) }.exceptionOrNull() as UnmatchedBranchException
            assertEquals(3, e.code)
        }
    }

    @Test
    fun enqueueWorkRunnableUpdatesTheStoredSpecAndItsTags() {
        val stored = WorkSpec("w1", RUNNING, input = "in", initialDelay = 5, runAttemptCount = 2, periodCount = 4,
            lastEnqueueTime = 100, scheduleRequestedAt = 50)
        fun run(new: WorkSpec, restart: Boolean) {
            put(stored)
            db.tags["w1"] = linkedSetOf("old")
            db.systemIds["w1"] = 7
            EnqueueWorkRunnable(db, stored, new, listOf("s"), "w1", linkedSetOf("a", "b"), restart).run()
        }
        run(WorkSpec("w1", periodCount = 1, lastEnqueueTime = 500, scheduleRequestedAt = 9), false)
        // Without restart, the stored spec keeps its input and delay. runAttemptCount goes from 2
        // to 3, lastEnqueueTime becomes 500 and periodCount goes from 4 to 5. scheduleRequestedAt
        // is reset to -1, the tags are replaced and the system id is dropped.
        val expected = stored.copy(runAttemptCount = 3, lastEnqueueTime = 500, periodCount = 5, scheduleRequestedAt = -1, schedulers = listOf("s"))
        assertEquals(expected, spec("w1"))
        assertEquals(setOf("a", "b"), db.tags["w1"])
        assertNull(db.systemIds["w1"])

        run(WorkSpec("w1", periodCount = 2, lastEnqueueTime = 500, scheduleRequestedAt = 9), true)
        // With restart, lastEnqueueTime 100 and periodCount 4 are kept, scheduleRequestedAt 9
        // comes from the new spec, and system id 7 stays.
        assertEquals(expected.copy(lastEnqueueTime = 100, periodCount = 4, scheduleRequestedAt = 9), spec("w1"))
        assertEquals(7, db.systemIds["w1"])
    }
}
