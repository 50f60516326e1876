/*
 * Reads a four-column location row by position and passes the values to the supplied function.
 * Every column uses !!, so a null throws.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlCursor

class ScheduleLocationMapper<T : Any>(
  private val mapper: (Long, String, Long, Long) -> T
) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor) = mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
      )
}
