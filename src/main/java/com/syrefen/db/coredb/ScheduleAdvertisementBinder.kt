/*
 * Binds the advertisement query's group ids to positions 1 through the list size, then puts the
 * event id, locale and adapter-encoded start date in the next three slots; with three groups these
 * land at 4, 5 and 6.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the parameters of the schedule advertisement query.
private class ScheduleAdvertisementBinder(
    private val query: ScheduleQueriesImpl.ScheduleAdvertisementQuery<*>,
    private val impl: ScheduleQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement): Unit {
    var index = 0; for (item: kotlin.Long? in query.groups)
      receiver.bindLong(++index, item)
    receiver.bindLong(1 + query.groups.size, query.eventId)
    receiver.bindString(1 + query.groups.size + 1, query.locale)
    receiver.bindLong(1 + query.groups.size + 2,
        impl.database.advertisementAdapter.startDateAdapter.encode(query.since))
  }
}
