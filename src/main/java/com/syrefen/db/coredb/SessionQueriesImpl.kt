/*
 * Gives typed access to the session table through three writes (delete one event's sessions in a
 * locale, delete all but a kept set of server ids, insert-or-replace one record) and five read
 * queries. Each read is an inner Query subclass that binds its parameters only when executed and
 * belongs to one of the five listener lists held here. After its statement runs, each write calls
 * notifyQueries with those lists plus lists held by other DAOs on the same database, so live
 * queries that read sessions re-run. Dates, styles, favorite types and settings go through the
 * database's adapters both when binding and when reading columns.
 */
package com.syrefen.db.coredb

import com.syrefen.db.FavoriteSession
import com.syrefen.db.FavoriteType
import com.syrefen.db.SessionRecord
import com.syrefen.db.SessionQueries
import com.syrefen.db.SessionStyle
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import java.util.Date

/**
 * Shares the driver with TransacterImpl, so callers can wrap several of these calls in one
 * transaction. The database supplies the column adapters and the other DAOs' listener lists used
 * by notifyQueries.
 */
internal class SessionQueriesImpl(
    private val database: CoreDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), SessionQueries {
  /**
   * Each of these five lists holds the live queries of one kind; every Query subclass below passes
   * its list to the Query constructor. A copy-on-write list lets a notification iterate a list
   * while listeners are added or removed.
   */
  internal val favoriteSessionQueries: MutableList<Query<*>> =
      copyOnWriteList()

  internal val sessionBySpeakerQueries: MutableList<Query<*>> =
      copyOnWriteList()

  internal val daysQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val firstSessionOfDayQueries: MutableList<Query<*>> =
      copyOnWriteList()

  internal val firstReportOfDayQueries: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * Removes the sessions of one event in one locale only; rows of the same event in other locales
   * stay.
   */
  override fun deleteByEventId(eventId: Long, locale: String) {
    driver.execute(-386432149, """
        |DELETE
        |FROM session
        |WHERE session.eventId = ?
        |AND session.locale = ?
        """.trimMargin(), 2) {
          // Bind indexes start at 1 and follow the order of the ? marks in the SQL.
          bindLong(1, eventId)
          bindString(2, locale)
        }
    // Every query that reads the session table has to be refreshed
    notifyQueries(-386432149) { database.sessionDetailsDao.calendarInfoQueries + database.sessionDetailsDao.detailsQueries + database.sessionDetailsDao.headerQueries + database.sessionDetailsDao.nameQueries + database.sessionDetailsDao.questionsEnabledQueries + database.sessionDetailsDao.styleQueries + database.sessionQueries.daysQueries + database.sessionQueries.favoriteSessionQueries + database.sessionQueries.firstReportOfDayQueries + database.sessionQueries.firstSessionOfDayQueries + database.sessionQueries.sessionBySpeakerQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleDaysCountQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries + database.sessionTagDao.countQueries }
  }

  /**
   * Deletes every session of the event and locale whose serverId is not in sessionsToKeep, leaving
   * the kept ones untouched.
   */
  override fun deleteByServerIds(
    eventId: Long,
    locale: String,
    sessionsToKeep: Collection<Long>
  ) {
    // The placeholder group has one ? per kept id, so the SQL text depends on the collection size.
    val sessionsIdsToKeep1 = createArguments(count = sessionsToKeep.size)
    // The identifier is null here because the SQL text changes with the list size, so a single
    // prepared statement cannot be reused.
    driver.execute(null, """
    |DELETE
    |FROM session
    |WHERE session.eventId = ?
    |AND session.locale = ?
    |AND session.serverId NOT IN $sessionsIdsToKeep1
    """.trimMargin(), sessionsToKeep.size + 2) {
      // Parameters must be bound in SQL order: for ids [10, 20, 30], eventId goes to 1, locale to
      // 2 and the ids to 3, 4 and 5, for a total of 5 = size + 2.
      var indx = 1
      bindLong(indx++, eventId)
      bindString(indx++, locale)
      sessionsToKeep.forEach {
              bindLong(indx++, it)
            }
    }
    notifyQueries(2093742180) { database.sessionDetailsDao.calendarInfoQueries + database.sessionDetailsDao.detailsQueries + database.sessionDetailsDao.headerQueries + database.sessionDetailsDao.nameQueries + database.sessionDetailsDao.questionsEnabledQueries + database.sessionDetailsDao.styleQueries + database.sessionQueries.daysQueries + database.sessionQueries.favoriteSessionQueries + database.sessionQueries.firstReportOfDayQueries + database.sessionQueries.firstSessionOfDayQueries + database.sessionQueries.sessionBySpeakerQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleDaysCountQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries + database.sessionTagDao.countQueries }
  }

  override fun insert(session: SessionRecord) {
    // With no column list, the 14 values must follow the session table's column order. A row that
    // collides with an existing row on a unique key replaces it instead of failing.
    driver.execute(-293399708,
        "INSERT OR REPLACE INTO session VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 14) {
          bindLong(1, session.serverId)
          bindLong(2, session.eventId)
          bindString(3, session.locale)
          bindString(4, session.title)
          // The four dates are stored as Long values and style as a String, each through its own
          // adapter. Reads must decode with the matching adapter.
          bindLong(5, database.sessionAdapter.startDateAdapter.encode(session.startDate))
          bindLong(6, database.sessionAdapter.startDateUtcAdapter.encode(session.startDateUtc))
          bindLong(7, database.sessionAdapter.endDateAdapter.encode(session.endDate))
          bindLong(8, database.sessionAdapter.endDateUtcAdapter.encode(session.endDateUtc))
          bindString(9, session.icon)
          bindString(10, session.thumbnail)
          bindString(11, session.image)
          bindString(12, session.description)
          bindString(13, database.sessionAdapter.styleAdapter.encode(session.style))
          bindLong(14, database.sessionAdapter.settingsAdapter.encode(session.settings))
        }
    // Inserting or replacing a row can change any query that reads sessions, so the same set of
    // lists as the deletes is refreshed.
    notifyQueries(-293399708) { database.sessionDetailsDao.calendarInfoQueries + database.sessionDetailsDao.detailsQueries + database.sessionDetailsDao.headerQueries + database.sessionDetailsDao.nameQueries + database.sessionDetailsDao.questionsEnabledQueries + database.sessionDetailsDao.styleQueries + database.sessionQueries.daysQueries + database.sessionQueries.favoriteSessionQueries + database.sessionQueries.firstReportOfDayQueries + database.sessionQueries.firstSessionOfDayQueries + database.sessionQueries.sessionBySpeakerQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleDaysCountQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries + database.sessionTagDao.countQueries }
  }

  /**
   * Fixes the mapper so that each row becomes a FavoriteSession, with fields in the same order as
   * the selected columns.
   */
  override fun favoriteSessionsForDevice(
    deviceId: String,
    favoriteTypeSession: FavoriteType,
    sessionStyleReport: SessionStyle,
    sessionStyleEvent: SessionStyle
  ): Query<FavoriteSession> = favoriteSession(deviceId, favoriteTypeSession, sessionStyleReport,
      sessionStyleEvent) { title, startDate, startDateUtc, locale, favoriteEventId,
      favoriteEntityId ->
    FavoriteSession(
      title,
      startDate,
      startDateUtc,
      locale,
      favoriteEventId,
      favoriteEntityId
    )
  }

  /**
   * The mapper reads columns by position, in the order of the SELECT in FavoriteSessionQuery: 0
   * title, 1 and 2 the encoded dates, 3 locale, 4 and 5 the favorite ids. A NULL in any of these
   * columns makes the !! throw a NullPointerException.
   */
  fun <T : Any> favoriteSession(
    deviceId: String,
    favoriteTypeSession: FavoriteType,
    sessionStyleReport: SessionStyle,
    sessionStyleEvent: SessionStyle,
    mapper: (
      title: String,
      startDate: Date,
      startDateUtc: Date,
      locale: String,
      favoriteEventId: Long,
      favoriteEntityId: Long
    ) -> T
  ): Query<T> = FavoriteSessionQuery(deviceId, favoriteTypeSession, sessionStyleReport,
      sessionStyleEvent) { cursor ->
    mapper(
      cursor.getString(0)!!,
      database.sessionAdapter.startDateAdapter.decode(cursor.getLong(1)!!),
      database.sessionAdapter.startDateUtcAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!
    )
  }

  override fun <T : Any> selectWithMapper(
    groups: Collection<Long>,
    speakerId: Long,
    locale: String,
    eventId: Long,
    mapper: (id: Long, name: String, date: Date) -> T
  ): Query<T> {
    // Column 2 is the local startDate, so it is decoded with startDateAdapter, not the UTC
    // adapter.
    return SessionBySpeakerQuery(groups, speakerId, locale, eventId) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        database.sessionAdapter.startDateAdapter.decode(cursor.getLong(2)!!)
      )
    }
  }

  /**
   * Yields one date per matching session, in no specified order. A day with three sessions gives
   * three rows.
   */
  override fun sessionDays(eventId: Long, locale: String): Query<Date> = DaysQuery(eventId,
      locale) { cursor ->
    database.sessionAdapter.startDateAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * The query has a lower bound only. It returns the earliest UTC start at or after the encoded
   * day, which can fall on a later day if that day has no session, and it returns no row if
   * nothing starts at or after it.
   */
  override fun firstSessionOfDay(
    eventId: Long,
    locale: String,
    day: Date
  ): Query<Date> = FirstSessionOfDayStartDateUtcQuery(eventId, locale, day) { cursor ->
    database.sessionAdapter.startDateUtcAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * Works the same as firstSessionOfDay, but only sessions of the given style are counted.
   */
  override fun firstSessionOfDayByStyle(
    eventId: Long,
    locale: String,
    day: Date,
    sessionReportStyle: SessionStyle
  ): Query<Date> = FirstReportOfDayStartDateUtcQuery(eventId, locale, day, sessionReportStyle) { cursor ->
    database.sessionAdapter.startDateUtcAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * A session counts as a favorite only when this device has a favorite row of the given type for
   * it that is not marked deleted. The session's style must then match one of the two styles
   * passed in.
   */
  private inner class FavoriteSessionQuery<out T : Any>(
    val deviceId: String,
    val favoriteTypeSession: FavoriteType,
    val sessionStyleReport: SessionStyle,
    val sessionStyleEvent: SessionStyle,
    mapper: (SqlCursor) -> T
  ) : Query<T>(favoriteSessionQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1395603185, """SELECT
    |  session.title,
    |  session.startDate,
    |  session.startDateUtc,
    |  session.locale,
    |  favorite.eventId,
    |  favorite.entityId
    |FROM session
    |JOIN favorite
    |  ON favorite.entityId = session.serverId
    |  AND favorite.deviceId = ?
    |  AND favorite.type = ?
    |  AND favorite.isDeleted = 0
    |WHERE session.style = ?
    |OR session.style = ?""".trimMargin(), 4) {
          bindString(1, deviceId)
          // The favorite type is encoded with the favorite table's adapter, while the styles use
          // the session adapter. The strings must match the stored form.
          bindString(2, database.favoriteAdapter.typeAdapter.encode(favoriteTypeSession))
          bindString(3, database.sessionAdapter.styleAdapter.encode(sessionStyleReport))
          bindString(4, database.sessionAdapter.styleAdapter.encode(sessionStyleEvent))
        }

    override fun toString(): String = "Session.sq:favoriteSession"
  }

  private inner class SessionBySpeakerQuery<out T : Any>(
    val groups: Collection<Long>,
    val speakerId: Long,
    val locale: String,
    val eventId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(sessionBySpeakerQueries, mapper) {
    /**
     * As in deleteByServerIds, the IN list makes the SQL text vary with groups.size, so no
     * statement identifier is given. DISTINCT removes duplicates that arise when a session belongs
     * to several of the requested groups.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
        |SELECT DISTINCT
        |  session.serverId,
        |  session.title,
        |  session.startDate
        |FROM session
        |JOIN sessionGroup
        |  ON sessionGroup.sessionId = session.serverId
        |  AND sessionGroup.groupId IN ${createArguments(count = groups.size)}
        |JOIN sessionSpeaker
        |  ON sessionSpeaker.sessionId = session.serverId
        |JOIN speaker
        |  ON speaker.id = ?
        |  AND speaker.id = sessionSpeaker.attendeeId
        |  AND speaker.locale = ?
        |WHERE session.eventId = ?
        |AND session.locale = ?
        |ORDER BY session.startDate ASC, session.title ASC
        """.trimMargin(), groups.size + 4) {
          // The group ids come first because their IN list is the first placeholder group in the
          // SQL. With 2 groups, they take 1 and 2, speakerId takes 3, the speaker locale 4,
          // eventId 5 and the session locale 6, for a total of 6 = size + 4.
          groups.forEachIndexed { index, group ->
            bindLong(index + 1, group)
          }
          bindLong(groups.size + 1, speakerId)
          // The locale is bound for both the speaker and the session
          bindString(groups.size + 2, locale)
          bindLong(groups.size + 3, eventId)
          bindString(groups.size + 4, locale)
        }

    override fun toString(): String = "Session.sq:sessionBySpeaker"
  }

  private inner class DaysQuery<out T : Any>(
    val eventId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(daysQueries, mapper) {
    /**
     * There is no DISTINCT or ORDER BY, so deduplicating or sorting the days is left to the
     * caller.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1885564866, """SELECT session.startDate
    |FROM session
    |WHERE session.eventId = ?
    |AND session.locale = ?""".trimMargin(), 2) {
          bindLong(1, eventId)
          bindString(2, locale)
        }

    override fun toString(): String = "Session.sq:days"
  }

  private inner class FirstSessionOfDayStartDateUtcQuery<out T : Any>(
    val eventId: Long,
    val locale: String,
    val day: Date,
    mapper: (SqlCursor) -> T
  ) : Query<T>(firstSessionOfDayQueries, mapper) {
    /**
     * The ORDER BY with LIMIT 1 picks the single earliest matching start.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-2047817464, """SELECT session.startDateUtc
    |FROM session
    |WHERE session.eventId = ?
    |AND session.locale = ?
    |AND session.startDateUtc >= ?
    |ORDER BY session.startDateUtc ASC LIMIT 1""".trimMargin(), 3) {
          bindLong(1, eventId)
          bindString(2, locale)
          // The day is encoded with the UTC adapter, so that it is compared on the same scale as
          // the stored startDateUtc values.
          bindLong(3, database.sessionAdapter.startDateUtcAdapter.encode(day))
        }

    override fun toString(): String = "Session.sq:firstSessionOfDayStartDateUtc"
  }

  private inner class FirstReportOfDayStartDateUtcQuery<out T : Any>(
    val eventId: Long,
    val locale: String,
    val day: Date,
    val sessionReportStyle: SessionStyle,
    mapper: (SqlCursor) -> T
  ) : Query<T>(firstReportOfDayQueries, mapper) {
    /**
     * This is the earliest-start query with an added style filter; its results go to the
     * firstReportOfDayQueries listeners.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-509710848, """
    |SELECT session.startDateUtc
    |FROM session
    |WHERE session.eventId = ?
    |AND session.locale = ?
    |AND session.startDateUtc >= ?
    |AND session.style = ?
    |ORDER BY session.startDateUtc ASC LIMIT 1
    """.trimMargin(), 4) {
          bindLong(1, eventId)
          bindString(2, locale)
          bindLong(3, database.sessionAdapter.startDateUtcAdapter.encode(day))
          // The style is bound last, matching its position as the fourth ? in the SQL.
          bindString(4, database.sessionAdapter.styleAdapter.encode(sessionReportStyle))
        }

    override fun toString(): String = "Session.sq:firstReportOfDayStartDateUtc"
  }
}
