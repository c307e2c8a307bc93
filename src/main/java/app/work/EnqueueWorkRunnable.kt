/*
 * Saves an updated work spec in place of the stored one. The incoming spec is copied with the
 * stored spec's state, input, delays, enqueue time and period count, plus one extra run attempt,
 * and saved with schedulers assigned. Its tags are then rewritten, and outside a restart its
 * schedule request and system id are cleared as well.
 */
package app.work

import androidx.work.impl.WorkDatabase
import callbacks.InsertWorkSpecCallable
import model.IdQuery
import model.WorkSpec
import scheduling.WorkSpecs
import util.DatabaseUtil

/**
 * Replaces a stored work spec with an updated copy and rewrites its tags.
 */
class EnqueueWorkRunnable(val database    : WorkDatabase,
                          val workSpec    : WorkSpec,
                          val newWorkSpec : WorkSpec,
                          val schedulers  : List<*>,
                          val workSpecId  : String,
                          val tags        : LinkedHashSet<String>,
                          val isRestart   : Boolean) : Runnable {

    override fun run() {
        val workSpecDao = database.workSpecDao()
        val workTagDao  = database.workTagDao()
        // The copy is held in a local that shadows the property, so this.newWorkSpec still refers
        // to the incoming spec. For example, a stored runAttemptCount of 2 is saved as 3.
        val newWorkSpec = this.newWorkSpec.copy(state        = workSpec.state,
                                                input        = workSpec.input,
                                                initialDelay = workSpec.initialDelay,
                                                intervalDuration = workSpec.intervalDuration,
                                                runAttemptCount  = workSpec.runAttemptCount + 1,
                                                lastEnqueueTime  = workSpec.lastEnqueueTime,
                                                periodCount      = workSpec.periodCount)

        // A new spec with a period count of 1 keeps its own enqueue time and advances the count.
        if (this.newWorkSpec.periodCount == 1) {
            // The count advanced here is the stored one taken by copy. For example, an incoming
            // count of 1 and a stored count of 4 save a count of 5 with the incoming spec's
            // enqueue time.
            newWorkSpec.lastEnqueueTime = this.newWorkSpec.lastEnqueueTime
            newWorkSpec.periodCount++
        }
        // The spec is saved first, and the tag rows for this id are rewritten afterwards.
        DatabaseUtil.performBlocking(workSpecDao.db, false, true,
                InsertWorkSpecCallable(workSpecDao, WorkSpecs.assignSchedulers(schedulers, newWorkSpec)))
        DatabaseUtil.performBlocking(workTagDao.db, false, true, IdQuery(workSpecId, 19))
        workTagDao.insertTags(workSpecId, tags)

        // A restart keeps the existing schedule request time and system id.
        if (!isRestart) {
            // Reset the schedule request and drop the stored system id.
            workSpecDao.setScheduleRequestedAt(workSpecId, -1L)
            val systemIdInfoDao = database.systemIdInfoDao()
            DatabaseUtil.performBlocking(systemIdInfoDao.db, false, true, IdQuery(workSpecId, 6))
        }
    }
}
