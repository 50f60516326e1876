/*
 * Reads and writes rows of the attendeeDetails table through a SqlDriver, where each row is keyed
 * by an id and a locale. Each public select builds one of seven private Query subclasses. Each
 * subclass holds its SQL and registers with its own listener list. A caller-supplied mapper turns
 * each cursor row into a result, decoding 0/1 longs to booleans and role text through the
 * database's role adapter. The three write methods run their statement, then pass all seven
 * listener lists to notifyQueries, so any live query re-runs after any write. Several selects
 * delegate to generic ...With methods, passing a data-class constructor as the mapper.
 */
package com.syrefen.db.coredb

import com.syrefen.db.AttendeesDataQueries
import com.syrefen.db.AttendeeDetails
import com.syrefen.db.AttendeeMeetingData
import com.syrefen.db.AttendeeRole
import com.syrefen.db.AttendeeVisibility
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * TransacterImpl supplies the notifyQueries call used after each write.
 */
internal class AttendeesDataQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), AttendeesDataQueries {
  /**
   * Listener list for ExistsQuery. Each of the seven lists here pairs with one Query subclass,
   * which registers with it through the Query constructor. copyOnWriteList lets queries add or
   * remove themselves while a notification is iterating the list.
   */
  internal val existsListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val visibleAttendeeWithLocaleListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val attendeeVisibilityListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val attendeeHeaderDataListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val attendeeMeetingDataListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val attendeeDetailsListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val attendeeNameListeners: MutableList<Query<*>> = copyOnWriteList()

  /**
   * EXISTS yields 1 when at least one row matches id and locale, and 0 otherwise. So the result is
   * true exactly when such a row exists; the authorized column is not read here.
   */
  override fun isAttendeeAuthorized(id: Long, locale: String): Query<Boolean> = ExistsQuery(id,
      locale) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  /**
   * Reads the six header columns. Column 2 is role text decoded by the role adapter, and column 3
   * is the authorized flag, which is true only when stored as 1. A NULL role or authorized value
   * throws at the !!.
   */
  override fun <T : Any> selectAttendeeDetails(
    id: Long,
    locale: String,
    mapper: (
      firstName: String?,
      lastName: String?,
      role: AttendeeRole,
      authorized: Boolean,
      image: String?,
      originalImage: String?
    ) -> T
  ): Query<T> = AttendeeHeaderDataQuery(id, locale) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      database.attendeeDetailsAdapter.roleAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!! == 1L,
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * Passes the AttendeeMeetingData constructor as the mapper, so its parameter order must match
   * firstName, lastName, thumbnail as read at cursor indexes 0 to 2.
   */
  override fun selectAttendees(id: Long, locale: String): Query<AttendeeMeetingData> =
      selectAttendeeInfo(id, locale, ::AttendeeMeetingData)

  /**
   * Deletes the rows of one event and locale whose id is in attendeeIds. The SQL text depends on
   * the id count: with ids 7 and 9 it gets two placeholders and binds four parameters, in the
   * order eventId, locale, 7, 9.
   */
  override fun deleteAttendees(
    eventId: Long,
    locale: String,
    attendeeIds: Collection<Long>
  ): Unit {
    // One placeholder per id for the IN clause.
    val attendeeIdsIndexes = createArguments(count = attendeeIds.size)
    // The identifier is null because the statement text varies with the number of ids, so it
    // cannot be cached under one fixed key.
    driver.execute(null, """
    |DELETE
    |FROM attendeeDetails
    |WHERE attendeeDetails.eventId = ?
    |AND attendeeDetails.locale = ?
    |AND attendeeDetails.id IN $attendeeIdsIndexes
    """.trimMargin(), 2 + attendeeIds.size) {
      // Parameters are 1-based and are bound in the order the placeholders appear: eventId,
      // locale, then each id.
      var parameterIndex = 1
      bindLong(parameterIndex++, eventId)
      bindString(parameterIndex++, locale)
      attendeeIds.forEach {
        bindLong(parameterIndex++, it)
      }
    }
    // Re-run every query that reads attendeeDetails.
    notifyQueries(-45331018, { database.attendeesDataQueries.existsListeners +
        database.attendeesDataQueries.visibleAttendeeWithLocaleListeners +
        database.attendeesDataQueries.attendeeVisibilityListeners +
        database.attendeesDataQueries.attendeeHeaderDataListeners +
        database.attendeesDataQueries.attendeeMeetingDataListeners +
        database.attendeesDataQueries.attendeeDetailsListeners +
        database.attendeesDataQueries.attendeeNameListeners })
  }

  /**
   * Goes through the hidden = 0 query, so an attendee stored with isHidden true yields no row
   * here, although selectAttendeeCardList still returns it.
   */
  override fun selectAttendeeCard(id: Long, locale: String): Query<AttendeeDetails> =
      visibleAttendeeWithLocaleWith(id, locale, ::AttendeeDetails)

  /**
   * Maps all fifteen columns of attendeeDetails.* by position. Indexes 0 to 14 therefore rely on
   * the table's column order, which is the same order insertAttendee binds. Columns 10 to 13 are
   * flags stored as longs: 1 reads as true and any other value as false.
   */
  fun <T : Any> attendeeDetailsWith(
    id: Long,
    locale: String,
    mapper: (
      id: Long,
      eventId: Long,
      locale: String,
      firstName: String?,
      lastName: String?,
      company: String?,
      position: String?,
      thumbnail: String?,
      image: String?,
      originalImage: String?,
      isAuthorized: Boolean,
      isRefused: Boolean,
      isOrganizer: Boolean,
      isHidden: Boolean,
      role: AttendeeRole
    ) -> T
  ): Query<T> = AttendeeDetailsQuery(id, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!! == 1L,
      cursor.getLong(13)!! == 1L,
      database.attendeeDetailsAdapter.roleAdapter.decode(cursor.getString(14)!!)
    )
  }

  /**
   * Reads only the refused and hidden flags, turning each long into a boolean by comparing it with
   * 1.
   */
  fun <T : Any> attendeeVisibilityWith(
    id: Long,
    locale: String,
    mapper: (refused: Boolean, hidden: Boolean) -> T
  ): Query<T> = AttendeeVisibilityQuery(id, locale) { cursor ->
    mapper(
      cursor.getLong(0)!! == 1L,
      cursor.getLong(1)!! == 1L
    )
  }

  /**
   * Uses the same column mapping as attendeeDetailsWith but is backed by the query that excludes
   * hidden rows, so the two index lists must stay in step.
   */
  fun <T : Any> visibleAttendeeWithLocaleWith(
    id: Long,
    locale: String,
    mapper: (
      id: Long,
      eventId: Long,
      locale: String,
      firstName: String?,
      lastName: String?,
      company: String?,
      position: String?,
      thumbnail: String?,
      image: String?,
      originalImage: String?,
      isAuthorized: Boolean,
      isRefused: Boolean,
      isOrganizer: Boolean,
      isHidden: Boolean,
      role: AttendeeRole
    ) -> T
  ): Query<T> = VisibleAttendeeWithLocaleQuery(id, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!! == 1L,
      cursor.getLong(13)!! == 1L,
      database.attendeeDetailsAdapter.roleAdapter.decode(cursor.getString(14)!!)
    )
  }

  /**
   * Both name columns may be NULL and are passed to the mapper unchanged.
   */
  override fun <T : Any> selectAttendeeNames(
    id: Long,
    locale: String,
    mapper: (firstName: String?, lastName: String?) -> T
  ): Query<T> = AttendeeNameQuery(id, locale) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)
    )
  }

  /**
   * Maps the three columns of the meeting-data query; thumbnail is read at index 2 and may be
   * NULL.
   */
  override fun <T : Any> selectAttendeeInfo(
    id: Long,
    locale: String,
    mapper: (firstName: String?, lastName: String?, thumbnail: String?) -> T
  ): Query<T> = AttendeeMeetingDataQuery(id, locale) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2)
    )
  }

  /**
   * Returns the full row whatever its hidden flag, mapped into AttendeeDetails.
   */
  override fun selectAttendeeCardList(id: Long, locale: String): Query<AttendeeDetails> =
      attendeeDetailsWith(id, locale, ::AttendeeDetails)

  /**
   * Writes all fifteen columns by position. Under INSERT OR REPLACE, a row that collides with an
   * existing unique or primary key replaces that row instead of failing.
   */
  override fun insertAttendee(attendeeDetails: AttendeeDetails): Unit {
    driver.execute(-1082868335, """
    |INSERT OR REPLACE
    |INTO attendeeDetails
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
  """.trimMargin(), 15) {
      var parameterIndex = 1
      bindLong(parameterIndex++, attendeeDetails.id)
      bindLong(parameterIndex++, attendeeDetails.eventId)
      bindString(parameterIndex++, attendeeDetails.locale)
      bindString(parameterIndex++, attendeeDetails.firstName)
      bindString(parameterIndex++, attendeeDetails.lastName)
      bindString(parameterIndex++, attendeeDetails.company)
      bindString(parameterIndex++, attendeeDetails.position)
      bindString(parameterIndex++, attendeeDetails.thumbnail)
      bindString(parameterIndex++, attendeeDetails.image)
      bindString(parameterIndex++, attendeeDetails.originalImage)
      // Booleans are stored as 1 or 0 to match the == 1L checks in the readers. For example,
      // isHidden true binds 1 and drops the row from the visible-attendee query.
      bindLong(parameterIndex++, if (attendeeDetails.isAuthorized) 1L else 0L)
      bindLong(parameterIndex++, if (attendeeDetails.isRefused) 1L else 0L)
      bindLong(parameterIndex++, if (attendeeDetails.isOrganizer) 1L else 0L)
      bindLong(parameterIndex++, if (attendeeDetails.isHidden) 1L else 0L)
      // Role is stored as the text from the adapter's encode and read back with decode in the
      // select mappers.
      bindString(parameterIndex++,
          database.attendeeDetailsAdapter.roleAdapter.encode(attendeeDetails.role))
    }
    // Notifies all seven listener lists, since any change to the table can alter the result of any
    // select.
    notifyQueries(-1082868335, { database.attendeesDataQueries.existsListeners +
        database.attendeesDataQueries.visibleAttendeeWithLocaleListeners +
        database.attendeesDataQueries.attendeeVisibilityListeners +
        database.attendeesDataQueries.attendeeHeaderDataListeners +
        database.attendeesDataQueries.attendeeMeetingDataListeners +
        database.attendeesDataQueries.attendeeDetailsListeners +
        database.attendeesDataQueries.attendeeNameListeners })
  }

  /**
   * Wraps the refused and hidden flags in AttendeeVisibility through its constructor.
   */
  override fun selectAttendeeSummary(id: Long, locale: String): Query<AttendeeVisibility> =
      attendeeVisibilityWith(id, locale, ::AttendeeVisibility)

  /**
   * Runs a DELETE of the single row matching eventId, locale and attendeeId with a fixed
   * statement, then notifies every listener list.
   */
  override fun updateAttendee(
    eventId: Long,
    locale: String,
    attendeeId: Long
  ): Unit {
    driver.execute(-417104291, """
    |DELETE
    |FROM attendeeDetails
    |WHERE attendeeDetails.eventId = ?
    |AND attendeeDetails.locale = ?
    |AND attendeeDetails.id = ?
  """.trimMargin(), 3) {
      var parameterIndex = 1
      bindLong(parameterIndex++, eventId)
      bindString(parameterIndex++, locale)
      bindLong(parameterIndex++, attendeeId)
    }
    notifyQueries(-417104291, { database.attendeesDataQueries.existsListeners +
        database.attendeesDataQueries.visibleAttendeeWithLocaleListeners +
        database.attendeesDataQueries.attendeeVisibilityListeners +
        database.attendeesDataQueries.attendeeHeaderDataListeners +
        database.attendeesDataQueries.attendeeMeetingDataListeners +
        database.attendeesDataQueries.attendeeDetailsListeners +
        database.attendeesDataQueries.attendeeNameListeners })
  }

  /**
   * Each Query subclass keeps its bind arguments and re-executes its SQL with them when its
   * listener list is notified. The mapper turns each resulting row into T.
   */
  private inner class ExistsQuery<out T : Any>(
    val id: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(existsListeners, mapper) {
    /**
     * Returns one row holding 0 or 1, which isAttendeeAuthorized reads at index 0.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1188434124, """
    |SELECT EXISTS(
    |  SELECT 1
    |  FROM attendeeDetails
    |  WHERE attendeeDetails.id = ?
    |  AND attendeeDetails.locale = ?
    |)
    """.trimMargin(), 2) {
      var parameterIndex = 1
      bindLong(parameterIndex++, id)
      bindString(parameterIndex++, locale)
    }

    override fun toString(): String = "AttendeesData.sq:exists"
  }

  /**
   * Backs selectAttendeeCard. The hidden = 0 filter is its only difference from
   * AttendeeDetailsQuery.
   */
  private inner class VisibleAttendeeWithLocaleQuery<out T : Any>(
    val id: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(visibleAttendeeWithLocaleListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1071455916, """
    |SELECT
    |  attendeeDetails.*
    |FROM attendeeDetails
    |WHERE attendeeDetails.id = ?
    |AND attendeeDetails.locale = ?
    |AND attendeeDetails.hidden = 0
    """.trimMargin(), 2) {
      var parameterIndex = 1
      bindLong(parameterIndex++, id)
      bindString(parameterIndex++, locale)
    }

    override fun toString(): String = "AttendeesData.sq:visibleAttendeeWithLocale"
  }

  /**
   * Backs selectAttendeeSummary through attendeeVisibilityWith. The column order refused, hidden
   * matches mapper indexes 0 and 1.
   */
  private inner class AttendeeVisibilityQuery<out T : Any>(
    val id: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(attendeeVisibilityListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-391683516, """
    |SELECT
    |  attendeeDetails.refused,
    |  attendeeDetails.hidden
    |FROM attendeeDetails
    |WHERE attendeeDetails.id = ?
    |AND attendeeDetails.locale = ?
    """.trimMargin(), 2) {
      var parameterIndex = 1
      bindLong(parameterIndex++, id)
      bindString(parameterIndex++, locale)
    }

    override fun toString(): String = "AttendeesData.sq:attendeeVisibility"
  }

  /**
   * Backs selectAttendeeDetails. Its column order fixes the cursor indexes that method reads, with
   * role at 2 and authorized at 3.
   */
  private inner class AttendeeHeaderDataQuery<out T : Any>(
    val id: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(attendeeHeaderDataListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-355977463, """
    |SELECT
    |  attendeeDetails.firstName,
    |  attendeeDetails.lastName,
    |  attendeeDetails.role,
    |  attendeeDetails.authorized,
    |  attendeeDetails.image,
    |  attendeeDetails.originalImage
    |FROM attendeeDetails
    |WHERE attendeeDetails.id = ?
    |AND attendeeDetails.locale = ?
    """.trimMargin(), 2) {
      var parameterIndex = 1
      bindLong(parameterIndex++, id)
      bindString(parameterIndex++, locale)
    }

    override fun toString(): String = "AttendeesData.sq:attendeeHeaderData"
  }

  /**
   * Backs selectAttendeeInfo, and through it selectAttendees; its three columns feed indexes 0 to
   * 2.
   */
  private inner class AttendeeMeetingDataQuery<out T : Any>(
    val id: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(attendeeMeetingDataListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-192938093, """
    |SELECT
    |  attendeeDetails.firstName,
    |  attendeeDetails.lastName,
    |  attendeeDetails.thumbnail
    |FROM attendeeDetails
    |WHERE attendeeDetails.id = ?
    |AND attendeeDetails.locale = ?
    """.trimMargin(), 2) {
      var parameterIndex = 1
      bindLong(parameterIndex++, id)
      bindString(parameterIndex++, locale)
    }

    override fun toString(): String = "AttendeesData.sq:attendeeMeetingData"
  }

  /**
   * Backs selectAttendeeCardList and selects every column with no visibility filter.
   */
  private inner class AttendeeDetailsQuery<out T : Any>(
    val id: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(attendeeDetailsListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(113348688, """
    |SELECT
    |  attendeeDetails.*
    |FROM attendeeDetails
    |WHERE attendeeDetails.id = ?
    |AND attendeeDetails.locale = ?
    """.trimMargin(), 2) {
      var parameterIndex = 1
      bindLong(parameterIndex++, id)
      bindString(parameterIndex++, locale)
    }

    override fun toString(): String = "AttendeesData.sq:attendeeDetails"
  }

  /**
   * Backs selectAttendeeNames, returning only the two name columns.
   */
  private inner class AttendeeNameQuery<out T : Any>(
    val id: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(attendeeNameListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1087915837, """
    |SELECT
    |  attendeeDetails.firstName,
    |  attendeeDetails.lastName
    |FROM attendeeDetails
    |WHERE attendeeDetails.id = ?
    |AND attendeeDetails.locale = ?
    """.trimMargin(), 2) {
      var parameterIndex = 1
      bindLong(parameterIndex++, id)
      bindString(parameterIndex++, locale)
    }

    /**
     * Like the other subclasses, returns a label naming the .sq file and the query, which
     * identifies the query when it is printed.
     */
    override fun toString(): String = "AttendeesData.sq:attendeeName"
  }
}
