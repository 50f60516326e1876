/*
 * Builds T from a nine-column session row. The start and end dates are decoded from stored longs,
 * the style is decoded from its stored string, and column 7 is passed through even when NULL.
 */
package com.syrefen.db.coredb

import com.syrefen.db.SessionStyle
import com.squareup.sqldelight.db.SqlCursor
import java.util.Date

internal class ScheduleSessionForTagsMapper<T : Any>(
    private val mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long?, Boolean) -> T,
    private val impl: ScheduleQueriesImpl
) : kotlin.jvm.functions.Function1<SqlCursor, T> {
    /**
     * Columns 0 to 4, 6 and 8 are read with !!, so a NULL in any of them throws.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      impl.database.sessionAdapter.startDateAdapter.decode(cursor.getLong(3)!!),
      impl.database.sessionAdapter.endDateAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5),
      impl.database.sessionAdapter.styleAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7),
      // flag stored as 0/1
      cursor.getLong(8)!! == 1L
    )
  }
