/* Stand-in for a WorkManager generated DAO call with a value; kind 6 stores the output of the work. */
package tasks

import androidx.work.impl.WorkDatabase

class DaoAction(val kind: Int, val value: Any?, val id: String) : (WorkDatabase) -> Any? {
    override fun invoke(db: WorkDatabase): Any? = when (kind) {
        6 -> db.workSpecDao().setOutput(id, value)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
