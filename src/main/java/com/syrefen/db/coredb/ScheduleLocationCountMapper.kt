/*
 * Reads the first column as a Long count, and throws NullPointerException when that column is
 * null.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlCursor

object ScheduleLocationCountMapper : (SqlCursor) -> Long {
    override fun invoke(cursor: SqlCursor) = cursor.getLong(0)!!
}
