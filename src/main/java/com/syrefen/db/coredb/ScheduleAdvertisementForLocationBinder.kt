/*
 * Follows the plain advertisement binder's layout with a location id added after the event id:
 * groups fill 1..n, then event id, location id, locale and encoded start date.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the parameters of the schedule advertisement query for a location.
private class ScheduleAdvertisementForLocationBinder(
    private val query: ScheduleQueriesImpl.ScheduleAdvertisementForLocationQuery<*>,
    private val impl: ScheduleQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement): Unit {
    var index = 0; for (item: kotlin.Long? in query.groups)
      receiver.bindLong(++index, item)
    // 2 + size - 1 is size + 1, the slot right after the last group.
    receiver.bindLong(2 + query.groups.size - 1, query.eventId)
    receiver.bindLong(2 + query.groups.size, query.locationId)
    receiver.bindString(2 + query.groups.size + 1, query.locale)
    receiver.bindLong(2 + query.groups.size + 2,
        impl.database.advertisementAdapter.startDateAdapter.encode(query.since))
  }
}
