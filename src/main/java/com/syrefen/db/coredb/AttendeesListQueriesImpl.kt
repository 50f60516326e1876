/*
 * Stores attendee list items per event and locale and reads them back a page at a time. Each row
 * read back carries a flag telling whether the given device has a non-deleted favorite of the
 * given type for that attendee. Every AttendeesQuery registers in the shared queries list, and
 * insertAttendee and deleteAllAttendees notify that list, so open attendee pages re-run after a
 * change. selectAttendees only builds the query; the SQL runs when the query is executed.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.syrefen.db.AttendeesListQueries
import com.syrefen.db.AttendeesListItem
import com.syrefen.db.FavoriteType
import com.squareup.sqldelight.TransacterImpl

internal class AttendeesListQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), AttendeesListQueries {
  /**
   * Holds the queries created by selectAttendees; the writes in this class notify exactly this
   * list.
   */
  val queries: MutableList<Query<*>> = copyOnWriteList()

  override fun insertAttendee(attendeesListItem: AttendeesListItem) {
    driver.execute(1203953029, """
    |INSERT OR REPLACE
    |INTO attendeesListItem
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 9) {
      bindLong(1, attendeesListItem.id)
      bindLong(2, attendeesListItem.eventId)
      bindString(3, attendeesListItem.locale)
      bindString(4, attendeesListItem.firstName)
      bindString(5, attendeesListItem.lastName)
      bindString(6, attendeesListItem.company)
      bindString(7, attendeesListItem.position)
      bindString(8, attendeesListItem.thumbnail)
      // The flag is stored as 1 or 0 and read back by comparing column 8 with 1.
      bindLong(9, if (attendeesListItem.authorized) 1L else 0L)
    }
    notifyQueries(1203953029) {
        database.attendeesListQueries.queries
    }
  }

  /**
   * Columns 0 to 8 are the attendeesListItem columns in table order and column 9 is the computed
   * favorite flag. The `!!` on id, eventId, locale and both flags makes a null in those columns
   * throw.
   */
  override fun <T : Any> selectAttendees(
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

  /**
   * Clears attendees for every event and locale, not only one.
   */
  override fun deleteAllAttendees() {
    driver.execute(1052287095, """
    |DELETE
    |FROM attendeesListItem
    """.trimMargin(), 0)
    notifyQueries(1052287095) {
        database.attendeesListQueries.queries
    }
  }

  /**
   * The query keeps its arguments so that execute can bind them again each time a notification
   * makes it re-run.
   */
  private inner class AttendeesQuery<out T : Any>(
    public val eventId: Long,
    public val deviceId: String,
    public
    val type: FavoriteType,
    public val locale: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    /**
     * eventId is bound twice, once inside the favorite subquery and once in the outer filter. The
     * type goes through the favorite adapter so it matches how favorite.type is stored. LIMIT 20
     * with OFFSET 40 skips 40 rows and returns the next 20.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-277074771, """
        |SELECT
        |  attendeesListItem.*,
        |  EXISTS(
        |    SELECT 1
        |    FROM favorite
        |    WHERE favorite.entityId = attendeesListItem.id
        |    AND favorite.eventId = ?
        |    AND favorite.deviceId = ?
        |    AND favorite.isDeleted = 0
        |    AND favorite.type = ?
        |  ) AS favorite
        |FROM attendeesListItem
        |WHERE eventId = ?
        |AND locale = ?
        |LIMIT ?
        |OFFSET ?
        """.trimMargin(), 7) {
      bindLong(1, eventId)
      bindString(2, deviceId)
      bindString(3, database.favoriteAdapter.typeAdapter.encode(type))
      bindLong(4, eventId)
      bindString(5, locale)
      bindLong(6, limit)
      bindLong(7, offset)
    }

    /**
     * This label is what the query shows when printed, for example in logs.
     */
    override fun toString(): String = "AttendeesList.sq:attendees"
  }
}
