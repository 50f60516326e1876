/*
 * Reads and writes attendee rows in the attendeeItem table through a SQLDelight driver. Each read
 * method wraps its SQL in a private Query subclass that registers in one of three listener lists
 * and runs its SQL only when the Query's execute is called. A caller-supplied mapper turns each
 * cursor row into a value. Stored integers become Booleans only when equal to 1. Both write
 * methods run their statement first and then notify the three lists reached through
 * database.sessionDao, so that listening queries re-run against the changed table.
 */
package com.syrefen.db.coredb

import com.syrefen.db.AttendeeItem
import com.syrefen.db.SessionDao
import com.syrefen.db.FavoriteType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class AttendeesQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), SessionDao {
  /**
   * Listener list that every ItemsQuery registers in; the write methods notify it along with the
   * other two lists.
   */
  val itemsQueries: MutableList<Query<*>> = copyOnWriteList()

  val favoriteItemsQueries: MutableList<Query<*>> = copyOnWriteList()

  val attendeeNameQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor positions 0 to 8 follow the column order of SELECT * on attendeeItem. Columns 0 to 2
   * are asserted non-null, so a null there throws. Column 8 gives true only for 1, so a stored 0
   * or 2 both give false.
   */
  fun <T : Any> items(
    eventId: Long,
    locale: String,
    attendeeIds: Collection<Long>,
    mapper: (
      id: Long,
      eventId: Long,
      locale: String,
      firstName: String?,
      lastName: String?,
      company: String?,
      position: String?,
      thumbnail: String?,
      authorized: Boolean
    ) -> T
  ): Query<T> = ItemsQuery(eventId, locale, attendeeIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)!! == 1L
    )
  }

  /**
   * Uses items with a mapper that copies the nine columns straight into AttendeeItem in the same
   * order.
   */
  override fun selectSessionInfos(
    eventId: Long,
    locale: String,
    attendeeIds: Collection<Long>
  ): Query<AttendeeItem> = items(eventId, locale, attendeeIds) { id, eventId_, locale_, firstName, lastName, company, position, thumbnail, authorized ->
    AttendeeItem(id, eventId_, locale_, firstName, lastName, company, position, thumbnail, authorized)
  }

  /**
   * Same nine columns as items, plus the favorite flag at position 9, which is likewise true only
   * when it equals 1.
   */
  override fun <T : Any> selectSessionsWithFavorite(
    eventId: Long,
    locale: String,
    deviceId: String,
    type: FavoriteType,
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
      authorized: Boolean,
      favorite: Boolean
    ) -> T
  ): Query<T> = FavoriteItemsQuery(eventId, locale, deviceId, type, limit, offset) { cursor ->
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
   * Both name columns may be null, and the query returns no rows when the id and locale pair does
   * not match.
   */
  override fun <T : Any> selectSessions(attendeeId: Long, locale: String,
      mapper: (firstName: String?, lastName: String?) -> T): Query<T> =
      AttendeeNameQuery(attendeeId, locale) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)
    )
  }

  override fun insertSession(attendeeItem: AttendeeItem) {
    // Values are bound by position, so the nine binds must match the table's column order. INSERT
    // OR REPLACE overwrites any row that conflicts with the new one.
    driver.execute(945143367, """
        |INSERT OR REPLACE
        |INTO attendeeItem
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
          bindLong(1, attendeeItem.id)
          bindLong(2, attendeeItem.eventId)
          bindString(3, attendeeItem.locale)
          bindString(4, attendeeItem.firstName)
          bindString(5, attendeeItem.lastName)
          bindString(6, attendeeItem.company)
          bindString(7, attendeeItem.position)
          bindString(8, attendeeItem.thumbnail)
          // The Boolean is stored as 1 or 0, which the readers turn back into true only for 1.
          bindLong(9, if (attendeeItem.authorized) 1L else 0L)
        }
    // Runs after the insert so that notified queries see the new row.
    notifyQueries(945143367, { database.sessionDao.attendeeNameQueries + database.sessionDao.favoriteItemsQueries + database.sessionDao.itemsQueries })
  }

  override fun deleteSessions(ids: Collection<Long>) {
    // Builds one placeholder per id, so the IN list grows with the collection.
    val idIndexes = createArguments(count = ids.size)
    driver.execute(null, """
    |DELETE
    |FROM attendeeItem
    |WHERE attendeeItem.id IN $idIndexes
    """.trimMargin(), ids.size) {
      // Bind positions are 1-based: ids [7, 9] bind 7 at position 1 and 9 at position 2.
      ids.forEachIndexed { index, id ->
        bindLong(index + 1, id)
      }
    }
    notifyQueries(793477433, { database.sessionDao.attendeeNameQueries + database.sessionDao.favoriteItemsQueries + database.sessionDao.itemsQueries })
  }

  private inner class ItemsQuery<out T : Any>(
    internal val eventId: Long,
    internal val locale: String,
    internal val attendeeIds: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(itemsQueries, mapper) {
    override fun execute(): SqlCursor {
      // The placeholders are rebuilt on every execute, so their count follows the current size of
      // attendeeIds.
      val idIndexes = createArguments(count = attendeeIds.size)
      return driver.executeQuery(null, """
      |SELECT *
      |FROM attendeeItem
      |WHERE eventId = ?
      |AND locale = ?
      |AND id IN $idIndexes
      """.trimMargin(), attendeeIds.size + 2) {
        bindLong(1, eventId)
        bindString(2, locale)
        // Positions 1 and 2 hold eventId and locale, so three ids bind at 3, 4 and 5, which gives
        // the total of size + 2 = 5.
        attendeeIds.forEachIndexed { index, attendeeId ->
          bindLong(index + 3, attendeeId)
        }
      }
    }

    override fun toString(): String = "Attendees.sq:items"
  }

  private inner class FavoriteItemsQuery<out T : Any>(
    internal val eventId: Long,
    internal val locale: String,
    internal val deviceId: String,
    internal val type: FavoriteType,
    internal val limit: Long,
    internal val offset: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(favoriteItemsQueries, mapper) {
    override fun execute(): SqlCursor {
      // Keeps only attendees that have a non-deleted favorite for this device and type. Sorts them
      // by last name and then first name, ignoring case. LIMIT and OFFSET select a page: limit 20
      // with offset 40 returns rows 41 to 60.
      return driver.executeQuery(-385591242,
          """
      |SELECT
      |  attendeeItem.*,
      |  EXISTS(SELECT 1) AS favorite
      |FROM attendeeItem
      |WHERE attendeeItem.eventId = ?
      |AND attendeeItem.locale = ?
      |AND EXISTS(
      |  SELECT 1
      |  FROM favorite
      |  WHERE favorite.entityId = attendeeItem.id
      |  AND favorite.eventId = ?
      |  AND favorite.deviceId = ?
      |  AND favorite.isDeleted = 0
      |  AND favorite.type = ?
      |)
      |ORDER BY
      |  attendeeItem.lastName COLLATE NOCASE ASC,
      |  attendeeItem.firstName COLLATE NOCASE ASC
      |LIMIT ?
      |OFFSET ?
      """.trimMargin(), 7) {
        bindLong(1, eventId)
        bindString(2, locale)
        // eventId is bound a second time because the favorite subquery filters on its own eventId
        // column.
        bindLong(3, eventId)
        bindString(4, deviceId)
        // FavoriteType is stored as a string, encoded by the database's favorite adapter.
        bindString(5, database.favoriteAdapter.typeAdapter.encode(type))
        bindLong(6, limit)
        bindLong(7, offset)
      }
    }

    override fun toString(): String = "Attendees.sq:favoriteItems"
  }

  private inner class AttendeeNameQuery<out T : Any>(
    internal val attendeeId: Long,
    internal val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(attendeeNameQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1755801459, """
        |SELECT
        |  attendeeItem.firstName,
        |  attendeeItem.lastName
        |FROM attendeeItem
        |WHERE attendeeItem.id = ?
        |AND attendeeItem.locale = ?
        """.trimMargin(), 2) {
          bindLong(1, attendeeId)
          bindString(2, locale)
        }

    override fun toString(): String = "Attendees.sq:attendeeName"
  }
}
