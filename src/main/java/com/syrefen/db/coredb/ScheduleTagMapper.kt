/*
 * Reads a four-column tag row into T. The name and session id are required, and the visibility is
 * decoded from its stored string by the tag adapter.
 */
package com.syrefen.db.coredb

import com.syrefen.db.TagVisibility
import com.squareup.sqldelight.db.SqlCursor

internal class ScheduleTagMapper<T : Any>(
    private val mapper: (String, Int, TagVisibility, Long) -> T,
    private val impl: ScheduleQueriesImpl
) : kotlin.jvm.functions.Function1<SqlCursor, T> {
    /**
     * Color is stored as a long and narrowed with toInt, which keeps only the low 32 bits, so
     * 4294967295 becomes -1.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      impl.database.tagAdapter.visibilityAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!
    )
  }
