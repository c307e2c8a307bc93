/* Stand-in for Room's DBUtil.performBlocking: runs the block on the database, one block at a time. */
package util

import androidx.work.impl.WorkDatabase

object DatabaseUtil {
    @JvmStatic
    fun performBlocking(db: WorkDatabase, readOnly: Boolean, inTransaction: Boolean, block: (WorkDatabase) -> Any?): Any? =
        synchronized(db) { block(db) }
}
