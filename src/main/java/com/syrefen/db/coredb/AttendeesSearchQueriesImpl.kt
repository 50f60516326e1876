/*
 * Stores attendee search rows, reads them back one page at a time for an event and locale with a
 * favorite flag for one device, and deletes them all. insert and clear write through the driver
 * and then notify the queries held in queries. Listeners on a page returned by attendeesSearch are
 * told of each change. Each page is an AttendeesQuery that binds its seven parameters when it
 * executes and hands each cursor row to the caller's mapper.
 */
package com.syrefen.db.coredb

import com.syrefen.db.AttendeesSearchItem
import com.syrefen.db.AttendeesSearchQueries
import com.syrefen.db.FavoriteType
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.internal.copyOnWriteList

internal class AttendeesSearchQueriesImpl(
        private val database: CoreDatabase,
        private val driver: SqlDriver
) : TransacterImpl(driver), AttendeesSearchQueries {
    /**
     * Queries from attendeesSearch register here through their Query base. insert and clear reach
     * this list through database.attendeesSearchQueries to notify them.
     */
    internal val queries: MutableList<Query<*>> = copyOnWriteList()

    override fun insert(attendeesSearchItem: AttendeesSearchItem) {
        // The nine values are positional, so the binds below must follow the table's column order.
        // Under INSERT OR REPLACE, a row that conflicts on a unique constraint replaces the
        // existing one instead of failing.
        driver.execute(488533519, """INSERT OR REPLACE
    |INTO attendeesSearchItem
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 9) {
            bindLong(1, attendeesSearchItem.id)
            bindLong(2, attendeesSearchItem.eventId)
            bindString(3, attendeesSearchItem.locale)
            bindString(4, attendeesSearchItem.firstName)
            bindString(5, attendeesSearchItem.lastName)
            bindString(6, attendeesSearchItem.company)
            bindString(7, attendeesSearchItem.position)
            bindString(8, attendeesSearchItem.thumbnail)
            // authorized is stored as 1 or 0. The search mapper turns it back into a Boolean by
            // comparing column 8 with 1L.
            bindLong(9, if (attendeesSearchItem.authorized) 1L else 0L)
        }
        notifyQueries(488533519, { database.attendeesSearchQueries.queries })
    }

    /**
     * Columns 0 to 8 are the table's own columns and column 9 is the EXISTS result. The first
     * three columns and both flags are read with !!, so a NULL there throws inside the mapper. The
     * five text fields may be null.
     */
    override fun <T : Any> attendeesSearch(
        eventId: Long,
        deviceId: String,
        type: FavoriteType,
        locale: String,
        limit: Long,
        offset: Long,
        mapper: (
            id: Long,
            eventId: Long,
            locale: String,
            firstName: String?,
            lastName: String?,
            company: String?,
            position: String?,
            thumbnail: String?,
            isAuthorized: Boolean,
            favorite: Boolean
        ) -> T
    ): Query<T> = AttendeesQuery(eventId, deviceId, type, locale, limit, offset) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getLong(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getLong(8)!! == 1L,
            cursor.getLong(9)!! == 1L
        )
    }

    override fun clear() {
        // This removes the rows of every event and locale, then notifies the same list as insert.
        driver.execute(336867585, """DELETE
    |FROM attendeesSearchItem""".trimMargin(), 0)
        notifyQueries(336867585, { database.attendeesSearchQueries.queries })
    }

    private inner class AttendeesQuery<out T : Any> (
        private val eventId: Long,
        private val deviceId: String,
        private val type: FavoriteType,
        private val locale: String,
        private val limit: Long,
        private val offset: Long,
        mapper: (SqlCursor) -> T
    ) : Query<T>(queries, mapper) {
        // The event id is bound twice: once for the favorite lookup, once for the item filter.
        override fun execute() = driver.executeQuery(-1711974429, """SELECT
    |  attendeesSearchItem.*,
    |  EXISTS(
    |    SELECT 1
    |    FROM favorite
    |    WHERE favorite.entityId = attendeesSearchItem.id
    |    AND favorite.eventId = ?
    |    AND favorite.deviceId = ?
    |    AND favorite.isDeleted = 0
    |    AND favorite.type = ?
    |  ) AS favorite
    |FROM attendeesSearchItem
    |WHERE eventId = ?
    |AND locale = ?
    |LIMIT ?
    |OFFSET ?""".trimMargin(), 7) {
            // Binds follow the order of the SQL text: eventId, deviceId and type feed the
            // subquery, then eventId and locale filter the rows. For example, limit 20 and offset
            // 40 skip 40 matching rows and return up to 20.
            bindLong(1, eventId)
            bindString(2, deviceId)
            // type is compared as text against favorite.type, so it is encoded with the favorite
            // table's own adapter.
            bindString(3, database.favoriteAdapter.typeAdapter.encode(type))
            bindLong(4, eventId)
            bindString(5, locale)
            bindLong(6, limit)
            bindLong(7, offset)
        }

        override fun toString() = "AttendeesSearch.sq:attendees"
    }
}
