/*
 * Reads a six-column speaker row and hands it to mapper. Columns 0 and 5 are required and throw on
 * NULL, while columns 1 to 4 pass through as nullable strings.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlCursor

internal class ScheduleSpeakerMapper<T : Any>(
    private val mapper: (Long, String?, String?, String?, String?, Long) -> T
) : kotlin.jvm.functions.Function1<SqlCursor, T> {
    override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5)!!
    )
  }
