/*
 * Fills the favorite schedule session query's placeholders in SQL order, counting from 1. The
 * groups list comes first and offsets every later position, and the styles list sits between the
 * locale and the start date, so the date moves with both list sizes.
 */
package com.syrefen.db.coredb

import com.syrefen.db.SessionStyle
import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the parameters of the favorite schedule session query.
private class FavoriteScheduleSessionBinder(
    private val query: ScheduleQueriesImpl.FavoriteScheduleSessionQuery<*>,
    private val impl: ScheduleQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(receiver: SqlPreparedStatement): Unit {
    var index = 0; for (item: kotlin.Long? in query.groups)
      receiver.bindLong(++index, item)
    receiver.bindString(query.groups.size + 1, query.deviceId)
    receiver.bindLong(query.groups.size + 2, query.eventId)
    receiver.bindString(query.groups.size + 3,
        impl.database.favoriteAdapter.typeAdapter.encode(query.favoriteType))
    receiver.bindLong(query.groups.size + 4, query.eventId)
    receiver.bindString(query.groups.size + 5, query.locale)
    var index_styles = 0; for (item: SessionStyle in query.styles)
      receiver.bindString(query.groups.size + 6 + index_styles++,
          impl.database.sessionAdapter.styleAdapter.encode(item))
    // The sum reduces to groups.size + styles.size + 6, the slot right after the last style; with
    // 2 groups and 1 style the style is at 8 and the date at 9.
    receiver.bindLong(3 + query.groups.size + 4 + query.styles.size - 1,
        impl.database.sessionAdapter.startDateAdapter.encode(query.since))
  }
}
