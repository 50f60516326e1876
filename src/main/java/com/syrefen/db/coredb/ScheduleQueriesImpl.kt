/*
 * Runs the read-only schedule queries for sessions, advertisements, speakers, tags and locations
 * over an SQL driver. Each public method stores its arguments in an inner Query subclass and
 * supplies a mapper lambda. That subclass's execute() builds the SQL, expands each collection into
 * one placeholder per element and binds values in placeholder order. The mapper turns every cursor
 * row into the caller's type, using the database's column adapters for enum-like text columns.
 * Most lookups filter by event, locale and group membership. Those that take since also drop rows
 * whose start time, in epoch milliseconds, is earlier than since.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import com.syrefen.db.AdvertisementBackgroundStyle
import com.syrefen.db.AdvertisementOnTapAction
import com.syrefen.db.FavoriteType
import com.syrefen.db.ScheduleLocation
import com.syrefen.db.ScheduleSpeaker
import com.syrefen.db.ScheduleTag
import com.syrefen.db.ScheduleItemQueries
import com.syrefen.db.SessionStyle
import com.syrefen.db.TagVisibility
import com.squareup.sqldelight.TransacterImpl
import java.util.Date

/**
 * The database is used only for its column adapters, and the driver runs every statement.
 * TransacterImpl supplies createArguments, which the inner queries use to expand collections into
 * placeholder lists.
 */
internal class ScheduleQueriesImpl(
    internal val database: CoreDatabase,
    internal val driver: SqlDriver
) : TransacterImpl(driver), ScheduleItemQueries {
  /**
   * Each list here is passed to the Query constructor of exactly one inner class, so every
   * instance of that query shares it; for example, all ScheduleSessionQuery objects use this one.
   * copyOnWriteList yields a list that can be iterated while entries are added or removed.
   */
  internal val scheduleSessionQueries: MutableList<Query<*>> = copyOnWriteList()
  internal val scheduleSessionForLocationQueries: MutableList<Query<*>> =
      copyOnWriteList()
  internal val scheduleSessionForTagsQueries: MutableList<Query<*>> =
      copyOnWriteList()
  internal val favoriteScheduleSessionQueries: MutableList<Query<*>> =
      copyOnWriteList()
  internal val scheduleSessionForQueryQueries: MutableList<Query<*>> =
      copyOnWriteList()
  internal val scheduleSpeakerQueries: MutableList<Query<*>> = copyOnWriteList()
  internal val scheduleTagQueries: MutableList<Query<*>> = copyOnWriteList()
  internal val scheduleLocationQueries: MutableList<Query<*>> = copyOnWriteList()
  internal val scheduleLocationCountQueries: MutableList<Query<*>> =
      copyOnWriteList()
  internal val scheduleAdvertisementQueries: MutableList<Query<*>> =
      copyOnWriteList()
  internal val scheduleAdvertisementForLocationQueries: MutableList<Query<*>> =
      copyOnWriteList()
  internal val scheduleAdvertisementForQueryQueries: MutableList<Query<*>> =
      copyOnWriteList()
  /**
   * Shared by ScheduleDaysCountQuery instances, which countSessions creates.
   */
  internal val scheduleDaysCountQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Returns sessions starting at or after since that belong to any of groupIds, so a session
   * already running at since is left out. The mapper gets columns in SELECT order. Columns 0 to 8
   * but the nullable icon (5) are read with !!, so a NULL in any of them throws. Column 8 is an EXISTS result, which
   * SQLite returns as 0 or 1.
   */
  override fun <T : Any> selectSessions(
    eventId: Long,
    deviceId: String,
    favoriteTypeSession: FavoriteType,
    groupIds: Collection<Long>,
    locale: String,
    since: Date,
    mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
  ): Query<T> = ScheduleSessionQuery(eventId, deviceId, favoriteTypeSession, groupIds, locale,
      since) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      Date(cursor.getLong(3)!!),
      Date(cursor.getLong(4)!!),
      cursor.getString(5),
      database.sessionAdapter.styleAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)!!,
      cursor.getLong(8)!! == 1L
    )
  }

  /**
   * Combines four searches with UNION: the title contains query, a tag name in locale contains
   * query, the session is at any location in locations, or it has any speaker in speakerIds. A
   * non-empty locations or speakerIds therefore adds sessions whatever query holds. Rows use the
   * same nine-column layout as selectSessions.
   */
  override fun <T : Any> searchSessions(
    eventId: Long,
    deviceId: String,
    favoriteTypeSession: FavoriteType,
    groups: Collection<Long>,
    locale: String,
    since: Date,
    query: String,
    locations: Collection<Long>,
    speakerIds: Collection<Long>,
    mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
  ): Query<T> = ScheduleSessionForQueryQuery(eventId, deviceId, favoriteTypeSession, groups, locale,
      since, query, locations, speakerIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      Date(cursor.getLong(3)!!),
      Date(cursor.getLong(4)!!),
      cursor.getString(5),
      database.sessionAdapter.styleAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)!!,
      cursor.getLong(8)!! == 1L
    )
  }

  /**
   * Restricts sessions to the single location locationId, so column 7 holds that location's own
   * position rather than a minimum taken over all of the session's locations.
   */
  override fun <T : Any> selectSessionsForLocation(
    eventId: Long,
    deviceId: String,
    favoriteTypeSession: FavoriteType,
    groups: Collection<Long>,
    locationId: Long,
    locale: String,
    since: Date,
    mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
  ): Query<T> = ScheduleSessionForLocationQuery(eventId, deviceId, favoriteTypeSession, groups,
      locationId, locale, since) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      Date(cursor.getLong(3)!!),
      Date(cursor.getLong(4)!!),
      cursor.getString(5),
      database.sessionAdapter.styleAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)!!,
      cursor.getLong(8)!! == 1L
    )
  }

  /**
   * Returns only sessions with a non-deleted favorite for deviceId and favoriteTypeSession whose
   * style is in styles. Column 8 is the constant EXISTS(SELECT 1), so the mapper's last argument
   * is always true here.
   */
  override fun <T : Any> selectFavoriteSessions(
    groups: Collection<Long>,
    deviceId: String,
    eventId: Long,
    favoriteTypeSession: FavoriteType,
    locale: String,
    styles: Collection<SessionStyle>,
    since: Date,
    mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
  ): Query<T> = FavoriteScheduleSessionQuery(groups, deviceId, eventId, favoriteTypeSession,
      locale, styles, since) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      Date(cursor.getLong(3)!!),
      Date(cursor.getLong(4)!!),
      cursor.getString(5),
      database.sessionAdapter.styleAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)!!,
      cursor.getLong(8)!! == 1L
    )
  }

  /**
   * Counts the distinct UTC calendar days on which any session or advertisement of the event in
   * locale starts; ScheduleDaysCountQuery shows how the days are computed. The single COUNT row is
   * never NULL, so the !! always succeeds.
   */
  override fun countSessions(eventId: Long, locale: String): Query<Long> =
      ScheduleDaysCountQuery(eventId, locale) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns how many distinct locations host at least one session in groups for this event and
   * locale, as a single COUNT row.
   */
  override fun countSessionsByIds(
    groups: Collection<Long>,
    eventId: Long,
    locale: String
  ): Query<Long> = ScheduleLocationCountQuery(groups, eventId, locale) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Uses the ScheduleLocation constructor as the mapper. The result has one row per location and
   * session pair, so a location used by two sessions appears twice, with different session ids.
   */
  override fun selectSessionSummaries(
    groups: Collection<Long>,
    eventId: Long,
    locale: String
  ): Query<ScheduleLocation> = createScheduleLocation(groups, eventId, locale, ::ScheduleLocation)

  /**
   * Advertisement rows have fifteen columns. Column 6 is a 0/1 flag. Columns 7, 10 and 11 are
   * narrowed with toInt, which keeps the low 32 bits, so 4294901760 becomes -65536. Columns 12 and
   * 13 are decoded through the advertisement adapters. Columns 5, 8 and 9 may be NULL; a NULL in
   * any other column throws at !!.
   */
  override fun <T : Any> queryAdvertisements(
    groups: Collection<Long>,
    eventId: Long,
    locale: String,
    since: Date,
    mapper: (Long, Long, String, Date, Date, String?, Boolean, Int, String?, String?, Int, Int, AdvertisementOnTapAction, AdvertisementBackgroundStyle, Long) -> T
  ): Query<T> = ScheduleAdvertisementQuery(groups, eventId, locale, since) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      Date(cursor.getLong(3)!!),
      Date(cursor.getLong(4)!!),
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!!.toInt(),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      database.advertisementAdapter.onTapActionAdapter.decode(cursor.getString(12)!!),
      database.advertisementAdapter.backgroundStyleAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)!!
    )
  }

  /**
   * Returns one row per speaker and session pair for sessions in groups; speakers marked hidden
   * are skipped.
   */
  override fun selectSpeakers(
    groups: Collection<Long>,
    eventId: Long,
    locale: String
  ): Query<ScheduleSpeaker> = createScheduleSpeaker(groups, eventId, locale, ::ScheduleSpeaker)

  /**
   * excludedTagId removes that one tag from every session's list; any other id leaves all tags in
   * place.
   */
  override fun selectTagsForSession(
    groups: Collection<Long>,
    eventId: Long,
    locale: String,
    excludedTagId: Long
  ): Query<ScheduleTag> = createScheduleTag(groups, eventId, locale, excludedTagId,
      ::ScheduleTag)

  /**
   * Reads location id, name, position and session id in that order. All four are forced non-null,
   * so a NULL name throws.
   */
  fun <T : Any> createScheduleLocation(
    groups: Collection<Long>,
    eventId: Long,
    locale: String,
    mapper: (Long, String, Long, Long) -> T
  ): Query<T> = ScheduleLocationQuery(groups, eventId, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  /**
   * Only the speaker id (column 0) and session id (column 5) are required; the four text columns
   * between them may be NULL and reach the mapper as null.
   */
  fun <T : Any> createScheduleSpeaker(
    groups: Collection<Long>,
    eventId: Long,
    locale: String,
    mapper: (Long, String?, String?, String?, String?, Long) -> T
  ): Query<T> = ScheduleSpeakerQuery(groups, eventId, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5)!!
    )
  }

  /**
   * Column 1 arrives as a Long and is narrowed with toInt. Column 2 is stored as text and decoded
   * into TagVisibility through the tag adapter.
   */
  fun <T : Any> createScheduleTag(
    groups: Collection<Long>,
    eventId: Long,
    locale: String,
    excludedTagId: Long,
    mapper: (String, Int, TagVisibility, Long) -> T
  ): Query<T> = ScheduleTagQuery(groups, eventId, locale, excludedTagId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      database.tagAdapter.visibilityAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!
    )
  }

  /**
   * Matches advertisements whose title contains query, plus those placed at any location in
   * locations, combined with UNION. No tag table takes part. The row mapping is the same as in
   * queryAdvertisements.
   */
  override fun <T : Any> queryAdvertisementsByTags(
    groups: Collection<Long>,
    eventId: Long,
    locale: String,
    since: Date,
    query: String,
    locations: Collection<Long>,
    mapper: (Long, Long, String, Date, Date, String?, Boolean, Int, String?, String?, Int, Int, AdvertisementOnTapAction, AdvertisementBackgroundStyle, Long) -> T
  ): Query<T> = ScheduleAdvertisementForQueryQuery(groups, eventId, locale, since, query, locations)
      { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      Date(cursor.getLong(3)!!),
      Date(cursor.getLong(4)!!),
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!!.toInt(),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      database.advertisementAdapter.onTapActionAdapter.decode(cursor.getString(12)!!),
      database.advertisementAdapter.backgroundStyleAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)!!
    )
  }

  /**
   * Keeps sessions that carry a tag in tagIds, plus sessions whose style is in dontFilterStyles
   * whatever their tags are. ScheduleSessionForTagsQuery shows how its join allows both cases.
   */
  override fun <T : Any> selectFilteredSessions(
    eventId: Long,
    deviceId: String,
    favoriteTypeSession: FavoriteType,
    groups: Collection<Long>,
    tagIds: Collection<Long>,
    dontFilterStyles: Collection<SessionStyle>,
    locale: String,
    since: Date,
    mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
  ): Query<T> = ScheduleSessionForTagsQuery(eventId, deviceId, favoriteTypeSession, groups, tagIds,
      dontFilterStyles, locale, since) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      Date(cursor.getLong(3)!!),
      Date(cursor.getLong(4)!!),
      cursor.getString(5),
      database.sessionAdapter.styleAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)!!,
      cursor.getLong(8)!! == 1L
    )
  }

  /**
   * The constructor takes eventId before locationId, so the arguments are passed in that order
   * rather than in this method's own order. Both are Long, so swapping them would still compile
   * but would bind the location id where the event id belongs.
   */
  override fun <T : Any> queryAdvertisementsByEvent(
    groups: Collection<Long>,
    locationId: Long,
    eventId: Long,
    locale: String,
    since: Date,
    mapper: (Long, Long, String, Date, Date, String?, Boolean, Int, String?, String?, Int, Int, AdvertisementOnTapAction, AdvertisementBackgroundStyle, Long) -> T
  ): Query<T> = ScheduleAdvertisementForLocationQuery(groups, eventId, locationId, locale, since) {
      cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      Date(cursor.getLong(3)!!),
      Date(cursor.getLong(4)!!),
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!!.toInt(),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      database.advertisementAdapter.onTapActionAdapter.decode(cursor.getString(12)!!),
      database.advertisementAdapter.backgroundStyleAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)!!
    )
  }

  /**
   * Finds sessions of one event and locale that are in any of groupIds and start at or after
   * since. Each row also carries the session's lowest location position and a favorite flag. The
   * class is inner so that execute can reach the outer driver, the adapters and
   * scheduleSessionQueries.
   */
  internal inner class ScheduleSessionQuery<out T : Any>(
    public val eventId: Long,
    public val deviceId: String,
    public val favoriteType: FavoriteType,
    public val groupIds: Collection<Long>,
    public val locale: String,
    public val since: Date,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scheduleSessionQueries, mapper) {
    override fun execute(): SqlCursor {
      // Expands to one ? per group id, so three ids give (?,?,?). The SQL text therefore changes
      // with the collection size, and null is passed as the statement identifier instead of a
      // fixed id.
      val groupIdsPlaceholders = createArguments(groupIds.size)
      // The favorite subquery's three ? come first in the text, so they take indexes 1 to 3.
      // Several group or location matches give several rows per session; GROUP BY session.serverId
      // folds them into one, and MIN keeps the lowest location position for ordering. The count
      // groupIds.size + 6 must equal the number of ? marks, or binding goes out of range.
      return driver.executeQuery(null, """
      |SELECT DISTINCT
      |  session.serverId,
      |  session.eventId,
      |  session.title,
      |  session.startDate,
      |  session.endDate,
      |  session.icon,
      |  session.style,
      |  MIN(location.position) AS locationPosition,
      |  EXISTS(
      |    SELECT 1 FROM favorite
      |    WHERE favorite.entityId = session.serverId
      |    AND favorite.eventId = ?
      |    AND favorite.deviceId = ?
      |    AND favorite.isDeleted = 0
      |    AND favorite.type = ?
      |  ) AS isFavorite
      |FROM session
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = session.serverId
      |  AND sessionGroup.groupId IN $groupIdsPlaceholders
      |JOIN sessionLocation
      |  ON sessionLocation.sessionId = session.serverId
      |  AND sessionLocation.eventId = session.eventId
      |JOIN location
      |  ON location.serverId = sessionLocation.locationId
      |  AND location.eventId = session.eventId
      |  AND location.locale = session.locale
      |WHERE session.eventId = ?
      |AND session.locale = ?
      |AND session.startDate >= ?
      |GROUP BY session.serverId
      |ORDER BY
      |  session.startDate ASC,
      |  locationPosition ASC,
      |  session.title ASC
      """.trimMargin(), groupIds.size + 6) {
        bindLong(1, eventId)
        bindString(2, deviceId)
        // FavoriteType is stored as text, so it is compared in the encoded form the favorite
        // adapter produces.
        bindString(3, database.favoriteAdapter.typeAdapter.encode(favoriteType))
        // Group ids fill indexes 4 to 3 + size. With two ids they take 4 and 5; then eventId takes
        // 6, locale 7 and since 8, matching the declared count of 2 + 6.
        groupIds.forEachIndexed { index, groupId ->
          bindLong(4 + index, groupId)
        }
        bindLong(4 + groupIds.size, eventId)
        bindString(5 + groupIds.size, locale)
        // Date.time is epoch milliseconds, the same unit that the mappers wrap back into Date for
        // startDate.
        bindLong(6 + groupIds.size, since.time)
      }
    }

    /**
     * This label names the source statement and is what appears when the query object is printed.
     */
    override fun toString(): String = "Schedule.sq:scheduleSession"
  }

  /**
   * Same row shape as ScheduleSessionQuery, but sessionLocation is joined only on locationId, so a
   * session appears only if it is held at that location.
   */
  internal inner class ScheduleSessionForLocationQuery<out T : Any>(
    public val eventId: Long,
    public val deviceId: String,
    public val favoriteType: FavoriteType,
    public val groups: Collection<Long>,
    public val locationId: Long,
    public val locale: String,
    public val since: Date,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scheduleSessionForLocationQueries, mapper) {
    override fun execute(): SqlCursor {
      val groupsPlaceholders = createArguments(groups.size)
      // The extra ? for locationId sits in the sessionLocation join, after the group list and
      // before the WHERE clause. It takes index 4 + groups.size and moves eventId, locale and
      // since one place later than in ScheduleSessionQuery, for groups.size + 7 marks in total.
      return driver.executeQuery(null, """
      |SELECT DISTINCT
      |  session.serverId,
      |  session.eventId,
      |  session.title,
      |  session.startDate,
      |  session.endDate,
      |  session.icon,
      |  session.style,
      |  location.position AS locationPosition,
      |  EXISTS(
      |    SELECT 1 FROM favorite
      |    WHERE favorite.entityId = session.serverId
      |    AND favorite.eventId = ?
      |    AND favorite.deviceId = ?
      |    AND favorite.isDeleted = 0
      |    AND favorite.type = ?
      |  ) AS isFavorite
      |FROM session
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = session.serverId
      |  AND sessionGroup.groupId IN $groupsPlaceholders
      |JOIN sessionLocation
      |  ON sessionLocation.sessionId = session.serverId
      |  AND sessionLocation.locationId = ?
      |JOIN location
      |  ON location.serverId = sessionLocation.locationId
      |  AND location.eventId = session.eventId
      |  AND location.locale = session.locale
      |WHERE session.eventId = ?
      |AND session.locale = ?
      |AND session.startDate >= ?
      |GROUP BY session.serverId
      |ORDER BY
      |  session.startDate ASC,
      |  locationPosition ASC,
      |  session.title ASC
      """.trimMargin(), groups.size + 7) {
        bindLong(1, eventId)
        bindString(2, deviceId)
        bindString(3, database.favoriteAdapter.typeAdapter.encode(favoriteType))
        groups.forEachIndexed { index, groupId ->
          bindLong(4 + index, groupId)
        }
        bindLong(4 + groups.size, locationId)
        bindLong(5 + groups.size, eventId)
        bindString(6 + groups.size, locale)
        bindLong(7 + groups.size, since.time)
      }
    }

    override fun toString(): String = "Schedule.sq:scheduleSessionForLocation"
  }

  /**
   * Filters sessions by tags, except that sessions whose style is in dontFilterStyles bypass the
   * tag filter.
   */
  internal inner class ScheduleSessionForTagsQuery<out T : Any>(
    public val eventId: Long,
    public val deviceId: String,
    public val favoriteType: FavoriteType,
    public val groups: Collection<Long>,
    public val tagIds: Collection<Long>,
    public val dontFilterStyles: Collection<SessionStyle>,
    public val locale: String,
    public val since: Date,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scheduleSessionForTagsQueries, mapper) {
    override fun execute(): SqlCursor {
      val groupsPlaceholders = createArguments(groups.size)
      val tagIdsPlaceholders = createArguments(tagIds.size)
      val dontFilterStylesPlaceholders = createArguments(dontFilterStyles.size)
      // The sessionTag join matches either a tag of this session that is in tagIds, or any
      // sessionTag row at all when the session's style is in dontFilterStyles. Such sessions
      // therefore pass without a matching tag, as long as sessionTag has at least one row. GROUP
      // BY folds the repeated rows into one per session.
      return driver.executeQuery(null, """
      |SELECT DISTINCT
      |  session.serverId,
      |  session.eventId,
      |  session.title,
      |  session.startDate,
      |  session.endDate,
      |  session.icon,
      |  session.style,
      |  MIN(location.position) AS locationPosition,
      |  EXISTS(
      |    SELECT 1 FROM favorite
      |    WHERE favorite.entityId = session.serverId
      |    AND favorite.eventId = ?
      |    AND favorite.deviceId = ?
      |    AND favorite.isDeleted = 0
      |    AND favorite.type = ?
      |  ) AS isFavorite
      |FROM session
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = session.serverId
      |  AND sessionGroup.groupId IN $groupsPlaceholders
      |JOIN sessionTag
      |  ON (sessionTag.sessionId = session.serverId AND sessionTag.tagId IN $tagIdsPlaceholders)
      |  OR session.style IN $dontFilterStylesPlaceholders
      |JOIN sessionLocation
      |  ON sessionLocation.sessionId = session.serverId
      |  AND sessionLocation.eventId = session.eventId
      |JOIN location
      |  ON location.serverId = sessionLocation.locationId
      |  AND location.eventId = session.eventId
      |  AND location.locale = session.locale
      |WHERE session.eventId = ?
      |AND session.locale = ?
      |AND session.startDate >= ?
      |GROUP BY session.serverId
      |ORDER BY
      |  session.startDate ASC,
      |  locationPosition ASC,
      |  session.title ASC
      """.trimMargin(), groups.size + 6 + tagIds.size + dontFilterStyles.size) {
        bindLong(1, eventId)
        bindString(2, deviceId)
        bindString(3, database.favoriteAdapter.typeAdapter.encode(favoriteType))
        groups.forEachIndexed { index, groupId ->
          bindLong(4 + index, groupId)
        }
        // Tag ids follow the group ids directly, because their IN list is the next ? in the text.
        tagIds.forEachIndexed { index, tagId ->
          bindLong(4 + groups.size + index, tagId)
        }
        // Styles are bound in their encoded text form so they can match session.style.
        dontFilterStyles.forEachIndexed { index, dontFilterStyle ->
          bindString(4 + groups.size + tagIds.size + index, database.sessionAdapter.styleAdapter.encode(dontFilterStyle))
        }
        // With one group, two tags and one style, the indexes are: favorites 1 to 3, group 4, tags
        // 5 and 6, style 7, eventId 8, locale 9 and since 10. That matches the declared count of 1
        // + 6 + 2 + 1.
        bindLong(4 + groups.size + tagIds.size + dontFilterStyles.size, eventId)
        bindString(5 + groups.size + tagIds.size + dontFilterStyles.size, locale)
        bindLong(6 + groups.size + tagIds.size + dontFilterStyles.size, since.time)
      }
    }

    override fun toString(): String = "Schedule.sq:scheduleSessionForTags"
  }

  /**
   * Lists favorite sessions only. The favorite table is an inner join here, not an EXISTS
   * subquery, so sessions without a live favorite row drop out.
   */
  internal inner class FavoriteScheduleSessionQuery<out T : Any>(
    public val groups: Collection<Long>,
    public val deviceId: String,
    public val eventId: Long,
    public val favoriteType: FavoriteType,
    public val locale: String,
    public val styles: Collection<SessionStyle>,
    public val since: Date,
    mapper: (SqlCursor) -> T
  ) : Query<T>(favoriteScheduleSessionQueries, mapper) {
    override fun execute(): SqlCursor {
      val groupsPlaceholders = createArguments(groups.size)
      val stylesPlaceholders = createArguments(styles.size)
      // Because favorite is joined, isFavorite is the constant EXISTS(SELECT 1), which is always
      // 1. GROUP BY keeps one row per session even if it has several matching favorite rows. AND
      // session.style IN restricts results to the listed styles.
      return driver.executeQuery(null, """
      |SELECT DISTINCT
      |  session.serverId,
      |  session.eventId,
      |  session.title,
      |  session.startDate,
      |  session.endDate,
      |  session.icon,
      |  session.style,
      |  MIN(location.position) AS locationPosition,
      |  EXISTS(SELECT 1) AS isFavorite
      |FROM session
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = session.serverId
      |  AND sessionGroup.groupId IN $groupsPlaceholders
      |JOIN favorite
      |  ON favorite.entityId = session.serverId
      |  AND favorite.isDeleted = 0
      |  AND favorite.deviceId = ?
      |  AND favorite.eventId = ?
      |  AND favorite.type = ?
      |JOIN sessionLocation
      |  ON sessionLocation.sessionId = session.serverId
      |  AND sessionLocation.eventId = session.eventId
      |JOIN location
      |  ON location.serverId = sessionLocation.locationId
      |  AND location.eventId = session.eventId
      |  AND location.locale = session.locale
      |WHERE session.eventId = ?
      |AND session.locale = ?
      |AND session.style IN $stylesPlaceholders
      |AND session.startDate >= ?
      |GROUP BY session.serverId
      |ORDER BY
      |  session.startDate ASC,
      |  locationPosition ASC,
      |  session.title ASC
      """.trimMargin(), groups.size + 6 + styles.size) {
        // The group list is the first ? in this text, so binding starts with the groups at index 1
        // rather than with the favorite values that the other session queries bind first.
        groups.forEachIndexed { index, groupId ->
          bindLong(1 + index, groupId)
        }
        bindString(1 + groups.size, deviceId)
        bindLong(2 + groups.size, eventId)
        bindString(3 + groups.size, database.favoriteAdapter.typeAdapter.encode(favoriteType))
        // eventId is bound twice: once for favorite.eventId in the join and once for
        // session.eventId in the WHERE clause.
        bindLong(4 + groups.size, eventId)
        bindString(5 + groups.size, locale)
        // With two groups and one style, the indexes are: groups 1 and 2, deviceId 3, eventId 4,
        // type 5, eventId 6, locale 7, style 8 and since 9. That matches the count of 2 + 6 + 1.
        styles.forEachIndexed { index, style ->
          bindString(6 + groups.size + index, database.sessionAdapter.styleAdapter.encode(style))
        }
        bindLong(6 + groups.size + styles.size, since.time)
      }
    }

    override fun toString(): String = "Schedule.sq:favoriteScheduleSession"
  }

  /**
   * Searches sessions through four UNION branches: by title, by tag name, by location and by
   * speaker. Each branch repeats the favorite subquery and the group filter, so their values are
   * bound four times.
   */
  internal inner class ScheduleSessionForQueryQuery<out T : Any>(
    public val eventId: Long,
    public val deviceId: String,
    public val favoriteType: FavoriteType,
    public val groups: Collection<Long>,
    public val locale: String,
    public val since: Date,
    public val query: String,
    public val locations: Collection<Long>,
    public val speakerIds: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scheduleSessionForQueryQueries, mapper) {
    override fun execute(): SqlCursor {
      val groupsPlaceholders = createArguments(groups.size)
      val locationsPlaceholders = createArguments(locations.size)
      val speakerIdsPlaceholders = createArguments(speakerIds.size)
      // Every branch groups by session and computes MIN over all of the session's locations. In
      // the third branch, the location filter is an IN subquery rather than a join condition on
      // the same row, so all locations still count. A session found by several branches therefore
      // yields identical rows, and UNION keeps one. No ORDER BY is applied to the union, so the
      // SQL fixes no row order.
      return driver.executeQuery(null, """
      |SELECT DISTINCT
      |  session.serverId,
      |  session.eventId,
      |  session.title,
      |  session.startDate,
      |  session.endDate,
      |  session.icon,
      |  session.style,
      |  MIN(location.position) AS locationPosition,
      |  EXISTS(
      |    SELECT 1 FROM favorite
      |    WHERE favorite.entityId = session.serverId
      |    AND favorite.eventId = ?
      |    AND favorite.deviceId = ?
      |    AND favorite.isDeleted = 0
      |    AND favorite.type = ?
      |  ) AS isFavorite
      |FROM session
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = session.serverId
      |  AND sessionGroup.groupId IN $groupsPlaceholders
      |JOIN sessionLocation
      |  ON sessionLocation.sessionId = session.serverId
      |  AND sessionLocation.eventId = session.eventId
      |JOIN location
      |  ON location.serverId = sessionLocation.locationId
      |  AND location.eventId = session.eventId
      |  AND location.locale = session.locale
      |WHERE session.eventId = ?
      |AND session.locale = ?
      |AND session.startDate >= ?
      |AND session.title LIKE ('%%' || ? || '%%')
      |GROUP BY session.serverId
      |
      |UNION
      |
      |SELECT DISTINCT
      |  session.serverId,
      |  session.eventId,
      |  session.title,
      |  session.startDate,
      |  session.endDate,
      |  session.icon,
      |  session.style,
      |  MIN(location.position) AS locationPosition,
      |  EXISTS(
      |    SELECT 1 FROM favorite
      |    WHERE favorite.entityId = session.serverId
      |    AND favorite.eventId = ?
      |    AND favorite.deviceId = ?
      |    AND favorite.isDeleted = 0
      |    AND favorite.type = ?
      |  ) AS isFavorite
      |FROM session
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = session.serverId
      |  AND sessionGroup.groupId IN $groupsPlaceholders
      |JOIN sessionTag
      |  ON sessionTag.sessionId = session.serverId
      |JOIN tag
      |  ON tag.serverId = sessionTag.tagId
      |  AND tag.locale = ?
      |  AND tag.name LIKE ('%%' || ? || '%%')
      |JOIN sessionLocation
      |  ON sessionLocation.sessionId = session.serverId
      |  AND sessionLocation.eventId = session.eventId
      |JOIN location
      |  ON location.serverId = sessionLocation.locationId
      |  AND location.eventId = session.eventId
      |  AND location.locale = session.locale
      |WHERE session.eventId = ?
      |AND session.locale = ?
      |AND session.startDate >= ?
      |GROUP BY session.serverId
      |
      |UNION
      |
      |SELECT DISTINCT
      |  session.serverId,
      |  session.eventId,
      |  session.title,
      |  session.startDate,
      |  session.endDate,
      |  session.icon,
      |  session.style,
      |  MIN(location.position) AS locationPosition,
      |  EXISTS(
      |    SELECT 1 FROM favorite
      |    WHERE favorite.entityId = session.serverId
      |    AND favorite.eventId = ?
      |    AND favorite.deviceId = ?
      |    AND favorite.isDeleted = 0
      |    AND favorite.type = ?
      |  ) AS isFavorite
      |FROM session
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = session.serverId
      |  AND sessionGroup.groupId IN $groupsPlaceholders
      |JOIN sessionLocation
      |  ON sessionLocation.sessionId = session.serverId
      |  AND sessionLocation.eventId = session.eventId
      |  AND session.serverId IN (
      |    SELECT filtered.sessionId FROM sessionLocation AS filtered
      |    WHERE filtered.locationId IN $locationsPlaceholders
      |  )
      |JOIN location
      |  ON location.serverId = sessionLocation.locationId
      |  AND location.eventId = session.eventId
      |  AND location.locale = session.locale
      |WHERE session.eventId = ?
      |AND session.locale = ?
      |AND session.startDate >= ?
      |GROUP BY session.serverId
      |
      |UNION
      |
      |SELECT DISTINCT
      |  session.serverId,
      |  session.eventId,
      |  session.title,
      |  session.startDate,
      |  session.endDate,
      |  session.icon,
      |  session.style,
      |  MIN(location.position) AS locationPosition,
      |  EXISTS(
      |    SELECT 1 FROM favorite
      |    WHERE favorite.entityId = session.serverId
      |    AND favorite.eventId = ?
      |    AND favorite.deviceId = ?
      |    AND favorite.isDeleted = 0
      |    AND favorite.type = ?
      |  ) AS isFavorite
      |FROM session
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = session.serverId
      |  AND sessionGroup.groupId IN $groupsPlaceholders
      |JOIN sessionSpeaker
      |  ON sessionSpeaker.sessionId = session.serverId
      |  AND sessionSpeaker.attendeeId IN $speakerIdsPlaceholders
      |JOIN speaker
      |  ON speaker.id = sessionSpeaker.attendeeId
      |  AND speaker.locale = ?
      |JOIN sessionLocation
      |  ON sessionLocation.sessionId = session.serverId
      |  AND sessionLocation.eventId = session.eventId
      |JOIN location
      |  ON location.serverId = sessionLocation.locationId
      |  AND location.eventId = session.eventId
      |  AND location.locale = session.locale
      |WHERE session.eventId = ?
      |AND session.locale = ?
      |AND session.startDate >= ?
      |GROUP BY session.serverId
      """.trimMargin(), groups.size + 28 + groups.size + groups.size + locations.size + groups.size + speakerIds.size) {
        // Branch one uses indexes 1 to 7 + groups.size: three favorite values, the groups,
        // eventId, locale, since and the title pattern.
        bindLong(1, eventId)
        bindString(2, deviceId)
        bindString(3, database.favoriteAdapter.typeAdapter.encode(favoriteType))
        groups.forEachIndexed { index, groupId ->
          bindLong(4 + index, groupId)
        }
        bindLong(4 + groups.size, eventId)
        bindString(5 + groups.size, locale)
        bindLong(6 + groups.size, since.time)
        // query fills LIKE ('%%' || ? || '%%'), a substring match. SQLite's LIKE ignores ASCII
        // case by default, and any % or _ inside query also act as wildcards.
        bindString(7 + groups.size, query)
        bindLong(8 + groups.size, eventId)
        bindString(9 + groups.size, deviceId)
        bindString(10 + groups.size, database.favoriteAdapter.typeAdapter.encode(favoriteType))
        // Branch two starts right after the first pattern, so its favorite values begin at 8 +
        // groups.size and its groups at 11 + groups.size.
        groups.forEachIndexed { index, groupId ->
          bindLong(11 + groups.size + index, groupId)
        }
        // The tag join's locale and name pattern come before the second WHERE clause, so they are
        // bound before eventId, locale and since.
        bindString(11 + 2 * groups.size, locale)
        bindString(12 + 2 * groups.size, query)
        bindLong(13 + 2 * groups.size, eventId)
        bindString(14 + 2 * groups.size, locale)
        bindLong(15 + 2 * groups.size, since.time)
        bindLong(16 + 2 * groups.size, eventId)
        bindString(17 + 2 * groups.size, deviceId)
        bindString(18 + 2 * groups.size, database.favoriteAdapter.typeAdapter.encode(favoriteType))
        // Branch three's group list starts at 19 + 2 * groups.size, after its own three favorite
        // values.
        groups.forEachIndexed { index, groupId ->
          bindLong(19 + 2 * groups.size + index, groupId)
        }
        // The location ids fill the filtered subquery's IN list; this branch uses no query text.
        locations.forEachIndexed { index, locationId ->
          bindLong(19 + 3 * groups.size + index, locationId)
        }
        bindLong(19 + 3 * groups.size + locations.size, eventId)
        bindString(20 + 3 * groups.size + locations.size, locale)
        bindLong(21 + 3 * groups.size + locations.size, since.time)
        bindLong(22 + 3 * groups.size + locations.size, eventId)
        bindString(23 + 3 * groups.size + locations.size, deviceId)
        bindString(24 + 3 * groups.size + locations.size, database.favoriteAdapter.typeAdapter.encode(favoriteType))
        groups.forEachIndexed { index, groupId ->
          bindLong(25 + 3 * groups.size + locations.size + index, groupId)
        }
        // The speaker ids come after branch four's groups, followed by speaker.locale and then the
        // WHERE values.
        speakerIds.forEachIndexed { index, speakerId ->
          bindLong(25 + 4 * groups.size + locations.size + index, speakerId)
        }
        bindString(25 + 4 * groups.size + locations.size + speakerIds.size, locale)
        bindLong(26 + 4 * groups.size + locations.size + speakerIds.size, eventId)
        bindString(27 + 4 * groups.size + locations.size + speakerIds.size, locale)
        // The last index is 28 + 4 * groups.size + locations.size + speakerIds.size. With two
        // groups, one location and one speaker this is 38, the same as the declared count of 2 +
        // 28 + 2 + 2 + 1 + 2 + 1.
        bindLong(28 + 4 * groups.size + locations.size + speakerIds.size, since.time)
      }
    }

    override fun toString(): String = "Schedule.sq:scheduleSessionForQuery"
  }

  /**
   * Lists non-hidden speakers of the event and locale, paired with each session in groups that
   * they speak at, in attendeeOrder.
   */
  internal inner class ScheduleSpeakerQuery<out T : Any>(
    public val groups: Collection<Long>,
    public val eventId: Long,
    public val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scheduleSpeakerQueries, mapper) {
    override fun execute(): SqlCursor {
      val groupsPlaceholders = createArguments(groups.size)
      return driver.executeQuery(null, """
      |SELECT DISTINCT
      |  speaker.id,
      |  speaker.firstName,
      |  speaker.lastName,
      |  speaker.company,
      |  speaker.thumbnail,
      |  sessionSpeaker.sessionId
      |FROM speaker
      |JOIN sessionSpeaker
      |  ON sessionSpeaker.attendeeId = speaker.id
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = sessionSpeaker.sessionId
      |  AND sessionGroup.groupId IN $groupsPlaceholders
      |WHERE speaker.eventId = ?
      |AND speaker.locale = ?
      |AND speaker.hidden = 0
      |ORDER BY sessionSpeaker.attendeeOrder ASC
      """.trimMargin(), groups.size + 2) {
        // The group IN list is the first ? here, so groups take indexes 1 onward, followed by
        // eventId and locale.
        groups.forEachIndexed { index, groupId ->
          bindLong(1 + index, groupId)
        }
        bindLong(1 + groups.size, eventId)
        bindString(2 + groups.size, locale)
      }
    }

    override fun toString(): String = "Schedule.sq:scheduleSpeaker"
  }

  /**
   * Lists tags of the event and locale, paired with each session in groups that carries them, in
   * tagOrder, leaving out one tag id.
   */
  internal inner class ScheduleTagQuery<out T : Any>(
    public val groups: Collection<Long>,
    public val eventId: Long,
    public val locale: String,
    public val excludedTagId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scheduleTagQueries, mapper) {
    override fun execute(): SqlCursor {
      val groupsPlaceholders = createArguments(groups.size)
      return driver.executeQuery(null, """
      |SELECT DISTINCT
      |  tag.name,
      |  tag.color,
      |  tag.visibility,
      |  sessionTag.sessionId
      |FROM tag
      |JOIN sessionTag
      |  ON sessionTag.tagId = tag.serverId
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = sessionTag.sessionId
      |  AND sessionGroup.groupId IN $groupsPlaceholders
      |WHERE tag.eventId = ?
      |AND tag.locale = ?
      |AND tag.serverId != ?
      |ORDER BY sessionTag.tagOrder ASC
      """.trimMargin(), groups.size + 3) {
        groups.forEachIndexed { index, groupId ->
          bindLong(1 + index, groupId)
        }
        bindLong(1 + groups.size, eventId)
        bindString(2 + groups.size, locale)
        // tag.serverId != ? removes only the tag whose id equals excludedTagId; every other tag
        // passes.
        bindLong(3 + groups.size, excludedTagId)
      }
    }

    override fun toString(): String = "Schedule.sq:scheduleTag"
  }

  /**
   * Lists locations paired with each session in groups that uses them, ordered by locationOrder.
   * DISTINCT folds rows that differ only in which group matched.
   */
  internal inner class ScheduleLocationQuery<out T : Any>(
    public val groups: Collection<Long>,
    public val eventId: Long,
    public val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scheduleLocationQueries, mapper) {
    override fun execute(): SqlCursor {
      val groupsPlaceholders = createArguments(groups.size)
      return driver.executeQuery(null, """
      |SELECT DISTINCT
      |  location.serverId,
      |  location.name,
      |  location.position,
      |  sessionLocation.sessionId
      |FROM location
      |JOIN sessionLocation
      |  ON sessionLocation.locationId = location.serverId
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = sessionLocation.sessionId
      |  AND sessionGroup.groupId IN $groupsPlaceholders
      |WHERE location.eventId = ?
      |AND location.locale = ?
      |ORDER BY sessionLocation.locationOrder ASC
      """.trimMargin(), groups.size + 2) {
        groups.forEachIndexed { index, groupId ->
          bindLong(1 + index, groupId)
        }
        bindLong(1 + groups.size, eventId)
        bindString(2 + groups.size, locale)
      }
    }

    override fun toString(): String = "Schedule.sq:scheduleLocation"
  }

  /**
   * Counts the distinct locations reached through sessions in groups; COUNT(DISTINCT) makes a
   * location count once however many sessions use it.
   */
  internal inner class ScheduleLocationCountQuery<out T : Any>(
    public val groups: Collection<Long>,
    public val eventId: Long,
    public val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scheduleLocationCountQueries, mapper) {
    override fun execute(): SqlCursor {
      val groupsPlaceholders = createArguments(groups.size)
      return driver.executeQuery(null, """
      |SELECT COUNT(DISTINCT location.serverId)
      |FROM location
      |JOIN sessionLocation
      |  ON sessionLocation.locationId = location.serverId
      |JOIN sessionGroup
      |  ON sessionGroup.sessionId = sessionLocation.sessionId
      |  AND sessionGroup.groupId IN $groupsPlaceholders
      |WHERE location.eventId = ?
      |AND location.locale = ?
      """.trimMargin(), groups.size + 2) {
        groups.forEachIndexed { index, groupId ->
          bindLong(1 + index, groupId)
        }
        bindLong(1 + groups.size, eventId)
        bindString(2 + groups.size, locale)
      }
    }

    override fun toString(): String = "Schedule.sq:scheduleLocationCount"
  }

  /**
   * Finds advertisements of the event and locale that are in groups and start at or after since,
   * with the lowest position among their locations for ordering.
   */
  internal inner class ScheduleAdvertisementQuery<out T : Any>(
    public val groups: Collection<Long>,
    public val eventId: Long,
    public val locale: String,
    public val since: Date,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scheduleAdvertisementQueries, mapper) {
    override fun execute(): SqlCursor {
      val groupsPlaceholders = createArguments(groups.size)
      // Ads are ordered by start time, then by minimum location position, then by title. GROUP BY
      // advertisement.serverId folds the rows that several group or location matches produce. Only
      // three scalar ? follow the group list, hence groups.size + 3.
      return driver.executeQuery(null, """
      |SELECT DISTINCT
      |  advertisement.serverId,
      |  advertisement.eventId,
      |  advertisement.title,
      |  advertisement.startDate,
      |  advertisement.endDate,
      |  advertisement.image,
      |  advertisement.showTitle,
      |  advertisement.titleColor,
      |  advertisement.logo,
      |  advertisement.site,
      |  advertisement.startColor,
      |  advertisement.endColor,
      |  advertisement.onTapAction,
      |  advertisement.backgroundStyle,
      |  MIN(location.position) AS locationPosition
      |FROM advertisement
      |JOIN advertisementGroup
      |  ON advertisementGroup.advertisementId = advertisement.serverId
      |  AND advertisementGroup.groupId IN $groupsPlaceholders
      |JOIN advertisementLocation
      |  ON advertisementLocation.advertisementId = advertisement.serverId
      |  AND advertisementLocation.eventId = advertisement.eventId
      |JOIN location
      |  ON location.serverId = advertisementLocation.locationId
      |  AND location.eventId = advertisement.eventId
      |  AND location.locale = advertisement.locale
      |WHERE advertisement.eventId = ?
      |AND advertisement.locale = ?
      |AND advertisement.startDate >= ?
      |GROUP BY advertisement.serverId
      |ORDER BY
      |  advertisement.startDate ASC,
      |  locationPosition ASC,
      |  advertisement.title ASC
      """.trimMargin(), groups.size + 3) {
        groups.forEachIndexed { index, groupId ->
          bindLong(1 + index, groupId)
        }
        bindLong(1 + groups.size, eventId)
        bindString(2 + groups.size, locale)
        bindLong(3 + groups.size, since.time)
      }
    }

    override fun toString(): String = "Schedule.sq:scheduleAdvertisement"
  }

  /**
   * Finds advertisements placed at one location. Column 14 is that location's position, not a
   * minimum over all of the ad's locations.
   */
  internal inner class ScheduleAdvertisementForLocationQuery<out T : Any>(
    public val groups: Collection<Long>,
    public val eventId: Long,
    public val locationId: Long,
    public val locale: String,
    public val since: Date,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scheduleAdvertisementForLocationQueries, mapper) {
    override fun execute(): SqlCursor {
      val groupsPlaceholders = createArguments(groups.size)
      // There is no GROUP BY here. Rows that differ only in which group matched are identical, and
      // DISTINCT removes them. The join fixes the location, so each ad otherwise appears once.
      return driver.executeQuery(null, """
      |SELECT DISTINCT
      |  advertisement.serverId,
      |  advertisement.eventId,
      |  advertisement.title,
      |  advertisement.startDate,
      |  advertisement.endDate,
      |  advertisement.image,
      |  advertisement.showTitle,
      |  advertisement.titleColor,
      |  advertisement.logo,
      |  advertisement.site,
      |  advertisement.startColor,
      |  advertisement.endColor,
      |  advertisement.onTapAction,
      |  advertisement.backgroundStyle,
      |  location.position AS locationPosition
      |FROM advertisement
      |JOIN advertisementGroup
      |  ON advertisementGroup.advertisementId = advertisement.serverId
      |  AND advertisementGroup.groupId IN $groupsPlaceholders
      |JOIN advertisementLocation
      |  ON advertisementLocation.advertisementId = advertisement.serverId
      |  AND advertisementLocation.locationId = ?
      |JOIN location
      |  ON location.serverId = advertisementLocation.locationId
      |  AND location.eventId = advertisement.eventId
      |  AND location.locale = advertisement.locale
      |WHERE advertisement.eventId = ?
      |AND advertisement.locale = ?
      |AND advertisement.startDate >= ?
      |ORDER BY
      |  advertisement.startDate ASC,
      |  locationPosition ASC,
      |  advertisement.title ASC
      """.trimMargin(), groups.size + 4) {
        groups.forEachIndexed { index, groupId ->
          bindLong(1 + index, groupId)
        }
        // locationId sits in the advertisementLocation join, which comes after the group list and
        // before the WHERE clause.
        bindLong(1 + groups.size, locationId)
        bindLong(2 + groups.size, eventId)
        bindString(3 + groups.size, locale)
        bindLong(4 + groups.size, since.time)
      }
    }

    override fun toString(): String = "Schedule.sq:scheduleAdvertisementForLocation"
  }

  /**
   * Finds advertisements whose title contains query, or that are placed at any location in
   * locations, joined with UNION.
   */
  internal inner class ScheduleAdvertisementForQueryQuery<out T : Any>(
    public val groups: Collection<Long>,
    public val eventId: Long,
    public val locale: String,
    public val since: Date,
    public val query: String,
    public val locations: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scheduleAdvertisementForQueryQueries, mapper) {
    override fun execute(): SqlCursor {
      val groupsPlaceholders = createArguments(groups.size)
      val locationsPlaceholders = createArguments(locations.size)
      // Both branches group by ad and take MIN over all of the ad's locations, so an ad matched by
      // both branches gives identical rows and UNION keeps one. The last column has no alias but
      // is still read as index 14. No ORDER BY is applied to the union.
      return driver.executeQuery(null, """
      |SELECT
      |  advertisement.serverId,
      |  advertisement.eventId,
      |  advertisement.title,
      |  advertisement.startDate,
      |  advertisement.endDate,
      |  advertisement.image,
      |  advertisement.showTitle,
      |  advertisement.titleColor,
      |  advertisement.logo,
      |  advertisement.site,
      |  advertisement.startColor,
      |  advertisement.endColor,
      |  advertisement.onTapAction,
      |  advertisement.backgroundStyle,
      |  MIN(location.position)
      |FROM advertisement
      |JOIN advertisementGroup
      |  ON advertisementGroup.advertisementId = advertisement.serverId
      |  AND advertisementGroup.groupId IN $groupsPlaceholders
      |JOIN advertisementLocation
      |  ON advertisementLocation.advertisementId = advertisement.serverId
      |  AND advertisementLocation.eventId = advertisement.eventId
      |JOIN location
      |  ON location.serverId = advertisementLocation.locationId
      |  AND location.eventId = advertisement.eventId
      |  AND location.locale = advertisement.locale
      |WHERE advertisement.eventId = ?
      |AND advertisement.locale = ?
      |AND advertisement.startDate >= ?
      |AND advertisement.title LIKE ('%%' || ? || '%%')
      |GROUP BY advertisement.serverId
      |
      |UNION
      |
      |SELECT
      |  advertisement.serverId,
      |  advertisement.eventId,
      |  advertisement.title,
      |  advertisement.startDate,
      |  advertisement.endDate,
      |  advertisement.image,
      |  advertisement.showTitle,
      |  advertisement.titleColor,
      |  advertisement.logo,
      |  advertisement.site,
      |  advertisement.startColor,
      |  advertisement.endColor,
      |  advertisement.onTapAction,
      |  advertisement.backgroundStyle,
      |  MIN(location.position)
      |FROM advertisement
      |JOIN advertisementGroup
      |  ON advertisementGroup.advertisementId = advertisement.serverId
      |  AND advertisementGroup.groupId IN $groupsPlaceholders
      |JOIN advertisementLocation
      |  ON advertisementLocation.advertisementId = advertisement.serverId
      |  AND advertisementLocation.eventId = advertisement.eventId
      |  AND advertisement.serverId IN (
      |    SELECT filtered.advertisementId FROM advertisementLocation AS filtered
      |    WHERE filtered.locationId IN $locationsPlaceholders
      |  )
      |JOIN location
      |  ON location.serverId = advertisementLocation.locationId
      |  AND location.eventId = advertisement.eventId
      |  AND location.locale = advertisement.locale
      |WHERE advertisement.eventId = ?
      |AND advertisement.locale = ?
      |AND advertisement.startDate >= ?
      |GROUP BY advertisement.serverId
      """.trimMargin(), groups.size + 7 + groups.size + locations.size) {
        groups.forEachIndexed { index, groupId ->
          bindLong(1 + index, groupId)
        }
        bindLong(1 + groups.size, eventId)
        bindString(2 + groups.size, locale)
        bindLong(3 + groups.size, since.time)
        // The title pattern is the last ? of the first branch; the second branch's group list
        // starts right after it.
        bindString(4 + groups.size, query)
        groups.forEachIndexed { index, groupId ->
          bindLong(5 + groups.size + index, groupId)
        }
        // With two groups and one location, the indexes are: groups 1 and 2, eventId 3, locale 4,
        // since 5, query 6, groups 7 and 8, location 9, eventId 10, locale 11 and since 12. That
        // matches the count of 2 + 7 + 2 + 1.
        locations.forEachIndexed { index, locationId ->
          bindLong(5 + 2 * groups.size + index, locationId)
        }
        bindLong(5 + 2 * groups.size + locations.size, eventId)
        bindString(6 + 2 * groups.size + locations.size, locale)
        bindLong(7 + 2 * groups.size + locations.size, since.time)
      }
    }

    override fun toString(): String = "Schedule.sq:scheduleAdvertisementForQuery"
  }

  /**
   * Counts distinct start days across the sessions and advertisements of one event and locale.
   * There is no group or since filter.
   */
  internal inner class ScheduleDaysCountQuery<out T : Any>(
    public val eventId: Long,
    public val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scheduleDaysCountQueries, mapper) {
    /**
     * The statement text is fixed, so a constant identifier is passed instead of null. startDate /
     * 1000 turns milliseconds into seconds for 'unixepoch', and 'start of day' truncates to UTC
     * midnight. UNION then removes repeated days. For example, start values of 3,600,000 and
     * 90,061,000 ms become 3600 and 90061 seconds. Those truncate to 0 and 86400, which are two
     * distinct days, so the count is 2.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1097033187, """
      |SELECT COUNT(*)
      |FROM (
      |  SELECT strftime('%s', session.startDate / 1000, 'unixepoch', 'start of day')
      |  FROM session
      |  WHERE session.eventId = ?
      |  AND session.locale = ?
      |
      |  UNION
      |
      |  SELECT strftime('%s', advertisement.startDate / 1000, 'unixepoch', 'start of day')
      |  FROM advertisement
      |  WHERE advertisement.eventId = ?
      |  AND advertisement.locale = ?
      |)
      """.trimMargin(), 4) {
        // Each half of the union has its own eventId and locale placeholders, so both values are
        // bound twice.
        bindLong(1, eventId)
        bindString(2, locale)
        bindLong(3, eventId)
        bindString(4, locale)
      }

    override fun toString(): String = "Schedule.sq:scheduleDaysCount"
  }
}
