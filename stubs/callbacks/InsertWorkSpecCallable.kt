/* Stand-in for a WorkManager call that writes a whole work spec over its row. */
package callbacks

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkSpecDao
import model.WorkSpec

class InsertWorkSpecCallable(val dao: WorkSpecDao, val spec: WorkSpec) : (WorkDatabase) -> Any? {
    override fun invoke(db: WorkDatabase): Any? = dao.updateWorkSpec(spec)
}
