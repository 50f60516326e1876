/*
 * Turns one session row into a caller-chosen T. It reads nine columns by position and decodes the
 * dates and style through the database's session adapters. Any column read with !! throws
 * NullPointerException when null.
 */
package com.syrefen.db.coredb

import com.syrefen.db.SessionStyle
import java.util.Date
import com.squareup.sqldelight.db.SqlCursor

internal class FavoriteScheduleSessionMapper<T : Any>(
  private val mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long?, Boolean) -> T,
  private val impl: ScheduleQueriesImpl
) : (SqlCursor) -> T {
    /**
     * Column 8 is true only when it holds exactly 1, so 0, 2 or -1 all give false.
     */
    override fun invoke(cursor: SqlCursor) = mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
    impl.database.sessionAdapter.startDateAdapter.decode(cursor.getLong(3)!!),
    impl.database.sessionAdapter.endDateAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5),
    impl.database.sessionAdapter.styleAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7),
      cursor.getLong(8)!! == 1L
      )
}
