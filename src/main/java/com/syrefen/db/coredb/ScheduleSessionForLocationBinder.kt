/*
 * Binds the session query for a location. Three fixed values (event id, device id, adapter-encoded
 * favorite type) take positions 1–3 before the groups, so the groups start at 4 and the location
 * id, event id, locale and encoded start date follow at groups + 4 through groups + 7.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the parameters of the schedule session query for a location.
private class ScheduleSessionForLocationBinder(
    private val query: ScheduleQueriesImpl.ScheduleSessionForLocationQuery<*>,
    private val impl: ScheduleQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement): Unit {
    receiver.bindLong(1, query.eventId)
    receiver.bindString(2, query.deviceId)
    receiver.bindString(3, impl.database.favoriteAdapter.typeAdapter.encode(query.favoriteType))
    var index = 0; for (item: kotlin.Long? in query.groups)
      // ++index increments before the addition, so the first group goes to 4, not 3.
      receiver.bindLong(3 + ++index, item)
    receiver.bindLong(3 + query.groups.size + 1, query.locationId)
    receiver.bindLong(3 + query.groups.size + 2, query.eventId)
    receiver.bindString(3 + query.groups.size + 3, query.locale)
    receiver.bindLong(3 + query.groups.size + 4,
        impl.database.sessionAdapter.startDateAdapter.encode(query.since))
  }
}
