/*
 * Returns the first column of the row as a count, and throws NullPointerException if it is null.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlCursor

object ScheduleDaysCountMapper : (SqlCursor) -> Long {
    override fun invoke(cursor: SqlCursor) = cursor.getLong(0)!!
}
