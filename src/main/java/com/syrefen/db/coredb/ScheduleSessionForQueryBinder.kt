/*
 * Binds the session search query, whose SQL repeats a block of event id, device id, favorite type
 * and the groups list four times, interleaved with locale, search text, start date, locations and
 * speaker ids. Favorite type and start date are encoded once and reused at every position that
 * needs them. Each offset starts from 3 + groups + 1 and adds another list size once that list has
 * been bound, so inserting or reordering a placeholder shifts every later expression.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the parameters of the schedule session search query.
private class ScheduleSessionForQueryBinder(
    private val impl: ScheduleQueriesImpl,
    private val query: ScheduleQueriesImpl.ScheduleSessionForQueryQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement): Unit {
    val favoriteType = impl.database.favoriteAdapter.typeAdapter.encode(query.favoriteType)
    val since = impl.database.sessionAdapter.startDateAdapter.encode(query.since)
    receiver.bindLong(1, query.eventId)
    receiver.bindString(2, query.deviceId)
    receiver.bindString(3, favoriteType)
    var index_groups = 0; for (item: kotlin.Long? in query.groups)
      // The counter starts at 0, so the groups fill 4 through groups + 3 and the next slot is
      // groups + 4.
      receiver.bindLong(4 + index_groups++, item)
    receiver.bindLong(3 + query.groups.size + 1, query.eventId)
    receiver.bindString(3 + query.groups.size + 1 + 1, query.locale)
    receiver.bindLong(3 + query.groups.size + 1 + 2, since)
    receiver.bindString(3 + query.groups.size + 1 + 3, query.query)
    receiver.bindLong(3 + query.groups.size + 1 + 4, query.eventId)
    receiver.bindString(3 + query.groups.size + 1 + 5, query.deviceId)
    receiver.bindString(3 + query.groups.size + 1 + 6, favoriteType)
    // The second copy of the groups fills groups + 11 through 2 × groups + 10, directly after the
    // second favorite type.
    var index_groups_locations__ = 0; for (item: kotlin.Long? in query.groups)
      receiver.bindLong(3 + query.groups.size + 1 + 7 +
          index_groups_locations__++, item)
    // From here the base includes a second groups.size to account for that copy, so this slot is 2
    // × groups + 11.
    receiver.bindString(3 + query.groups.size + 1 + query.groups.size + 7,
        query.locale)
    receiver.bindString(3 + query.groups.size + 1 + query.groups.size + 8,
        query.query)
    receiver.bindLong(3 + query.groups.size + 1 + query.groups.size + 9,
        query.eventId)
    receiver.bindString(3 + query.groups.size + 1 + query.groups.size + 10,
        query.locale)
    receiver.bindLong(3 + query.groups.size + 1 + query.groups.size + 11,
        since)
    receiver.bindLong(3 + query.groups.size + 1 + query.groups.size + 12,
        query.eventId)
    receiver.bindString(3 + query.groups.size + 1 + query.groups.size + 13,
        query.deviceId)
    receiver.bindString(3 + query.groups.size + 1 + query.groups.size + 14,
        favoriteType)
    var index_groups_locations__1 = 0; for (item: kotlin.Long? in query.groups)
      receiver.bindLong(3 + query.groups.size + 1 + query.groups.size + 15 +
          index_groups_locations__1++, item)
    // Locations start at 3 × groups + 19, right after the third copy of the groups.
    var index_locations = 0; for (item: kotlin.Long? in query.locations)
      receiver.bindLong(3 + query.groups.size + 1 + query.groups.size +
          query.groups.size + 15 + index_locations++, item)
    // Event id, locale, date, event id, device id and favorite type follow the locations at
    // consecutive offsets 15 through 20 on this base.
    receiver.bindLong(3 + query.groups.size + 1 + query.groups.size +
        query.groups.size + query.locations.size + 15, query.eventId)
    receiver.bindString(3 + query.groups.size + 1 + query.groups.size +
        query.groups.size + query.locations.size + 16, query.locale)
    receiver.bindLong(3 + query.groups.size + 1 + query.groups.size +
        query.groups.size + query.locations.size + 17, since)
    receiver.bindLong(3 + query.groups.size + 1 + query.groups.size +
        query.groups.size + query.locations.size + 18, query.eventId)
    receiver.bindString(3 + query.groups.size + 1 + query.groups.size +
        query.groups.size + query.locations.size + 19, query.deviceId)
    receiver.bindString(3 + query.groups.size + 1 + query.groups.size +
        query.groups.size + query.locations.size + 20, favoriteType)
    // The fourth copy of the groups starts at 3 × groups + locations + 25.
    var index_groups_locations__2 = 0; for (item: kotlin.Long? in query.groups)
      receiver.bindLong(3 + query.groups.size + 1 + query.groups.size +
          query.groups.size + query.locations.size + 21 +
          index_groups_locations__2++, item)
    var index_speakerIds = 0; for (item: kotlin.Long? in query.speakerIds)
      receiver.bindLong(3 + query.groups.size + 1 + query.groups.size +
          query.groups.size + query.locations.size + query.groups.size + 21 +
          index_speakerIds++, item)
    receiver.bindString(3 + query.groups.size + 1 + query.groups.size +
        query.groups.size + query.locations.size + query.groups.size +
        query.speakerIds.size + 21, query.locale)
    receiver.bindLong(3 + query.groups.size + 1 + query.groups.size +
        query.groups.size + query.locations.size + query.groups.size +
        query.speakerIds.size + 22, query.eventId)
    receiver.bindString(3 + query.groups.size + 1 + query.groups.size +
        query.groups.size + query.locations.size + query.groups.size +
        query.speakerIds.size + 23, query.locale)
    // This last position equals 4 × groups + locations + speakerIds + 28, the total placeholder
    // count; with one entry in each list it is 34.
    receiver.bindLong(3 + query.groups.size + 1 + query.groups.size +
        query.groups.size + query.locations.size + query.groups.size +
        query.speakerIds.size + 24, since)
  }
}
