/*
 * Binds the location count query with the same layout as the location query: group ids at 1..n,
 * event id at n + 1 and locale at n + 2, so an empty groups list puts these two at 1 and 2.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the parameters of the schedule location count query.
private class ScheduleLocationCountBinder(
    private val query: ScheduleQueriesImpl.ScheduleLocationCountQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement): Unit {
    var index = 0; for (item: kotlin.Long? in query.groups)
      receiver.bindLong(++index, item)
    receiver.bindLong(1 + query.groups.size, query.eventId)
    receiver.bindString(1 + query.groups.size + 1, query.locale)
  }
}
