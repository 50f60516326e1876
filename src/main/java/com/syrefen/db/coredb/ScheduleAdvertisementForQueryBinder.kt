/*
 * Binds the advertisement search query, whose SQL takes the event id, locale and start date in two
 * places, so the date is encoded once up front and reused. The order is groups, event id, locale,
 * date, search text, groups again, locations, then event id, locale and date once more.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the parameters of the schedule advertisement search query.
private class ScheduleAdvertisementForQueryBinder(
    private val impl: ScheduleQueriesImpl,
    private val query: ScheduleQueriesImpl.ScheduleAdvertisementForQueryQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement): Unit {
    val since = impl.database.advertisementAdapter.startDateAdapter.encode(query.since)
    var index = 0; for (item: kotlin.Long? in query.groups)
      receiver.bindLong(++index, item)
    receiver.bindLong(query.groups.size + 1, query.eventId)
    receiver.bindString(query.groups.size + 2, query.locale)
    receiver.bindLong(query.groups.size + 3, since)
    receiver.bindString(query.groups.size + 4, query.query)
    var index_groups = 0; for (item: kotlin.Long? in query.groups)
      receiver.bindLong(query.groups.size + 5 + index_groups++, item)
    var index_locations = 0; for (item: kotlin.Long? in query.locations)
      receiver.bindLong(query.groups.size + query.groups.size + 5 + index_locations++, item)
    // Reduces to 2 × groups + locations + 5; with one group and two locations this is 9, and the
    // final date sits at 11.
    receiver.bindLong(3 + query.groups.size + query.groups.size + query.locations.size + 3 - 1, query.eventId)
    receiver.bindString(3 + query.groups.size + query.groups.size + query.locations.size + 3,
        query.locale)
    receiver.bindLong(3 + query.groups.size + query.groups.size + query.locations.size + 4, since)
  }
}
