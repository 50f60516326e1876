package com.syrefen.db.coredb

import app.database.b_2

class ScheduleLocationMapper<T : Any>(
  private val mapper: (Long, String, Long, Long) -> T
) : (b_2) -> T {
    /**
     * All four columns are required; a null in any throws.
     */
    override fun invoke(cursor: b_2) = mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
      )
}
