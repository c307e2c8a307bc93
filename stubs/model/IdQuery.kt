/*
 * Stand-in for WorkManager's generated DAO calls by id, merged by kind: 6 drops the system id, 2 tells
 * whether every prerequisite has succeeded, 19 deletes the tags.
 */
package model

import androidx.work.impl.WorkDatabase
import worker.WorkInfoState

class IdQuery(val id: String, val kind: Int) : (WorkDatabase) -> Any? {
    override fun invoke(db: WorkDatabase): Any? = when (kind) {
        6 -> db.systemIds.remove(id)
        2 -> db.dependencies.filter { it.first == id }.all { db.specs[it.second]?.state == WorkInfoState.SUCCEEDED }
        19 -> db.tags.remove(id)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
