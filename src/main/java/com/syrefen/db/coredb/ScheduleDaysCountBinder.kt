/*
 * Binds the days count query, whose SQL takes the event id and locale twice, at positions 1–2 and
 * again at 3–4; with no list parameters every position is fixed.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the parameters of the schedule days count query.
private class ScheduleDaysCountBinder(
    private val query: ScheduleQueriesImpl.ScheduleDaysCountQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement): Unit {
    receiver.bindLong(1, query.eventId)
    receiver.bindString(2, query.locale)
    receiver.bindLong(3, query.eventId)
    receiver.bindString(4, query.locale)
  }
}
