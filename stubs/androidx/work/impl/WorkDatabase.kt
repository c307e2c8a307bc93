/*
 * Stand-in for WorkManager's Room database (AndroidX WorkManager is not served): in-memory tables and the
 * DAOs that read and write them.
 */
package androidx.work.impl

import model.WorkSpec
import worker.WorkInfoState

open class WorkDatabase {
    val specs = mutableMapOf<String, WorkSpec>()
    val tags = mutableMapOf<String, LinkedHashSet<String>>()
    val systemIds = mutableMapOf<String, Int>()

    /** Pairs of (dependent id, prerequisite id). */
    val dependencies = mutableListOf<Pair<String, String>>()

    fun workSpecDao() = WorkSpecDao(this)

    fun workTagDao() = WorkTagDao(this)

    fun systemIdInfoDao() = SystemIdInfoDao(this)

    fun dependencyDao() = DependencyDao(this)
}

class WorkSpecDao(val db: WorkDatabase) {
    fun getState(id: String): WorkInfoState? = db.specs[id]?.state

    private fun change(id: String, update: (WorkSpec) -> WorkSpec) {
        db.specs[id]?.let { db.specs[id] = update(it) }
    }

    /**
     * WorkManager's setState returns the updated row count; this returns nothing.
     */
    fun setState(state: WorkInfoState, id: String) = change(id) { it.copy(state = state) }

    fun setPeriodStartTime(id: String, time: Long) = change(id) { it.copy(periodStartTime = time) }

    fun setStopReason(reason: Int, id: String) = change(id) { it.copy(stopReason = reason) }

    fun setScheduleRequestedAt(id: String, time: Long) = change(id) { it.copy(scheduleRequestedAt = time) }

    fun setOutput(id: String, output: Any?) = change(id) { it.copy(output = output) }

    fun updateWorkSpec(spec: WorkSpec) {
        // A Room update skips an absent row; this inserts it.
        db.specs[spec.id] = spec
    }
}

class WorkTagDao(val db: WorkDatabase) {
    fun insertTags(id: String, tags: Set<String>) {
        db.tags.getOrPut(id) { LinkedHashSet() }.addAll(tags)
    }
}

class SystemIdInfoDao(val db: WorkDatabase)

class DependencyDao(val db: WorkDatabase) {
    fun getDependentIds(id: String): List<String> = db.dependencies.filter { it.second == id }.map { it.first }
}
