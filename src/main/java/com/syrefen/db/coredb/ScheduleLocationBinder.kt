/*
 * Binds the location query: each group id in list order at positions 1..n, with null entries
 * passed to bindLong as they are, then the event id at n + 1 and the locale at n + 2.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the parameters of the schedule location query.
private class ScheduleLocationBinder(
    private val query: ScheduleQueriesImpl.ScheduleLocationQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement): Unit {
    var index = 0; for (item: kotlin.Long? in query.groups)
      receiver.bindLong(++index, item)
    receiver.bindLong(1 + query.groups.size, query.eventId)
    receiver.bindString(1 + query.groups.size + 1, query.locale)
  }
}
