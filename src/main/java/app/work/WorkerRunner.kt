package app.work

import androidx.work.impl.WorkDatabase
import java.util.concurrent.CompletableFuture
import model.WorkSpec
import worker.FailureResult
import worker.WorkInfoState

/**
 * Runs one work spec: retry, fail and resolve write its outcome to the database and to [outcome].
 */
class WorkerRunner(val workDatabase: WorkDatabase, val workSpec: WorkSpec) {
    val workSpecId = workSpec.id
    val workSpecDao = workDatabase.workSpecDao()
    val dependencyDao = workDatabase.dependencyDao()

    /** Completed with the code the run is resolved with. */
    val outcome = CompletableFuture<Int>()

    /** The spec goes back to ENQUEUED with a new period start time. */
    fun retry() {
        workSpecDao.setState(WorkInfoState.ENQUEUED, workSpecId)
        workSpecDao.setPeriodStartTime(workSpecId, System.currentTimeMillis())
    }

    /** The spec becomes FAILED, with the output of a failure result. */
    fun fail(result: Any?) {
        workSpecDao.setState(WorkInfoState.FAILED, workSpecId)
        workSpecDao.setOutput(workSpecId, (result as? FailureResult)?.outputData)
    }

    fun resolve(code: Int) = outcome.complete(code)
}
