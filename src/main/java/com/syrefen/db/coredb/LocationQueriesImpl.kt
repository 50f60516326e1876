/*
 * Runs the SQL for the location table through a SqlDriver: one insert, two deletes scoped by
 * eventId and locale, and three reads that return live Query objects. Each read is an inner class
 * tied to one of the listener lists below. Its execute() reruns the SQL with the values captured
 * when it was created. Every write ends with notifyQueries over the listener lists of this class
 * and of sibling query classes, so Query objects on those lists can refresh after rows change.
 */
package com.syrefen.db.coredb

import com.syrefen.db.LocationRecord
import com.syrefen.db.LocationQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Holds the CoreDatabase so writes can reach listener lists owned by sibling query objects.
 * TransacterImpl supplies notifyQueries.
 */
internal class LocationQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver,
) : LocationQueries,
  TransacterImpl(driver) {
  /**
   * Listeners of SearchQuery instances. Copy-on-write lets a notification iterate a snapshot while
   * listeners are added or removed.
   */
  internal val searchQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners of LocationNameQuery instances, notified by every write in this class.
   */
  internal val locationNameQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners of LocationsCountQuery instances, notified by every write in this class.
   */
  internal val locationsCountQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Returns the distinct serverIds whose name contains query as a substring, within one event and
   * locale. The single result column is read as a Long.
   */
  override fun findIdByServerIdAndLocale(
    eventId: Long,
    locale: String,
    query: String,
  ): Query<Long> = SearchQuery(eventId, locale, query) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Yields the name of the location matched on serverId, eventId and locale. The result is empty
   * if no row matches.
   */
  override fun eventLocation(
    serverId: Long,
    eventId: Long,
    locale: String,
  ): Query<String> = LocationNameQuery(serverId, eventId, locale) { cursor -> cursor.getString(0)!! }

  /**
   * Runs LocationsCountQuery and maps its single column to a Long: the number of locations in the
   * event and locale that are linked to a session or an advertisement.
   */
  override fun findIdByServerId(
    eventId: Long,
    locale: String,
  ): Query<Long> = LocationsCountQuery(eventId, locale) { cursor ->
    cursor.getLong(0)!!
  }

  override fun insert(location: LocationRecord) {
    // Binds the eight columns in table order. INSERT OR REPLACE makes a row that clashes with an
    // existing unique key replace that row rather than fail.
    driver.execute(-1293578855, """INSERT OR REPLACE INTO location VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", 8) {
      bindLong(1, location.serverId)
      bindLong(2, location.eventId)
      bindString(3, location.locale)
      bindString(4, location.name)
      bindLong(5, location.position)
      bindLong(6, location.mapId)
      bindLong(7, location.pinId)
      // A null pinType binds SQL NULL. Otherwise its toLong() value is bound.
      bindLong(8, location.pinType?.toLong())
    }
    // Re-run every query that reads from the location table
    notifyQueries(-1293578855, { database.advertisementLocationQueries.queries + database.locationQueries.locationNameQueries + database.locationQueries.locationsCountQueries + database.locationQueries.searchQueries + database.globalMapPinQueries.pinQueries + database.globalMapPinQueries.pinsQueries + database.indoorMapPinDao.indoorPinQueries + database.indoorMapPinDao.indoorPinsQueries + database.sessionLocationQueries.queries + database.sessionDetailsDao.locationQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleAdvertisementForLocationQueries + database.scheduleItemQueries.scheduleAdvertisementForQueryQueries + database.scheduleItemQueries.scheduleAdvertisementQueries + database.scheduleItemQueries.scheduleLocationCountQueries + database.scheduleItemQueries.scheduleLocationQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries }
    )
  }

  override fun deleteByServerIds(
    eventId: Long,
    locale: String,
    ids: Collection<Long>,
  ) {
    // Placeholder text for the NOT IN clause, sized to the number of ids.
    val serverIdsIndexes = createArguments(count = ids.size)
    // Passes null as the statement identifier because the SQL text changes with ids.size, so no
    // single cached statement fits every call. Rows of the event and locale whose serverId is not
    // in ids are deleted, and the listed ids are kept. For example, with stored ids 1, 2 and 3 and
    // ids [1, 3], only row 2 is removed. Binds ids.size + 2 parameters.
    driver.execute(null, """
    |DELETE
    |FROM location
    |WHERE eventId = ?
    |AND locale = ?
    |AND serverId NOT IN $serverIdsIndexes
    """.trimMargin(), ids.size + 2) {
      bindLong(1, eventId)
      bindString(2, locale)
      // ids follow the eventId and locale parameters
      ids.forEachIndexed { index, id ->
        bindLong(index + 3, id)
      }
    }
    // Re-run every query that reads from the location table
    notifyQueries(2119992083, { database.advertisementLocationQueries.queries + database.locationQueries.locationNameQueries + database.locationQueries.locationsCountQueries + database.locationQueries.searchQueries + database.globalMapPinQueries.pinQueries + database.globalMapPinQueries.pinsQueries + database.indoorMapPinDao.indoorPinQueries + database.indoorMapPinDao.indoorPinsQueries + database.sessionLocationQueries.queries + database.sessionDetailsDao.locationQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleAdvertisementForLocationQueries + database.scheduleItemQueries.scheduleAdvertisementForQueryQueries + database.scheduleItemQueries.scheduleAdvertisementQueries + database.scheduleItemQueries.scheduleLocationCountQueries + database.scheduleItemQueries.scheduleLocationQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries }
    )
  }

  override fun deleteByEventId(
    eventId: Long,
    locale: String,
  ) {
    // Removes every location of the event in that locale, whatever its serverId.
    driver.execute(-642417318, """DELETE
FROM location
WHERE eventId = ?
AND locale = ?""", 2) {
      bindLong(1, eventId)
      bindString(2, locale)
    }
    // Re-run every query that reads from the location table
    notifyQueries(-642417318, { database.advertisementLocationQueries.queries + database.locationQueries.locationNameQueries + database.locationQueries.locationsCountQueries + database.locationQueries.searchQueries + database.globalMapPinQueries.pinQueries + database.globalMapPinQueries.pinsQueries + database.indoorMapPinDao.indoorPinQueries + database.indoorMapPinDao.indoorPinsQueries + database.sessionLocationQueries.queries + database.sessionDetailsDao.locationQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleAdvertisementForLocationQueries + database.scheduleItemQueries.scheduleAdvertisementForQueryQueries + database.scheduleItemQueries.scheduleAdvertisementQueries + database.scheduleItemQueries.scheduleLocationCountQueries + database.scheduleItemQueries.scheduleLocationQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries }
    )
  }

  /**
   * Captures its arguments, so each execute() reruns the same search. Registering through
   * searchQueries lets location writes trigger a refresh.
   */
  private inner class SearchQuery<out T : Any>(
    val eventId: Long,
    val locale: String,
    val query: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(searchQueries, mapper) {
    /**
     * LIKE with % on both sides matches a name that contains query anywhere. SQLite's default LIKE
     * ignores ASCII case, so "hall" matches "Main Hall". A % or _ inside query also acts as a
     * wildcard.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1880646972, """SELECT DISTINCT serverId
FROM location
WHERE eventId = ?
AND locale = ?
AND name LIKE ('%%' || ? || '%%')""", 3) {
      bindLong(1, eventId)
      bindString(2, locale)
      bindString(3, query)
    }

    /**
     * Names the query by its .sq label rather than by its argument values.
     */
    override fun toString(): String = "Location.sq:search"
  }

  /**
   * Captures serverId, eventId and locale for repeated execution. It is registered on
   * locationNameQueries, so writes in this class notify it.
   */
  private inner class LocationNameQuery<out T : Any>(
    val serverId: Long,
    val eventId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(locationNameQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1344510972, """SELECT name
FROM location
WHERE serverId = ?
AND eventId = ?
AND locale = ?""", 3) {
      bindLong(1, serverId)
      bindLong(2, eventId)
      bindString(3, locale)
    }

    override fun toString(): String = "Location.sq:locationName"
  }

  private inner class LocationsCountQuery<out T : Any>(
    val eventId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(locationsCountQueries, mapper) {
    /**
     * Counts location rows of the event and locale whose serverId appears as a locationId in any
     * sessionLocation or advertisementLocation row. These subqueries have no event filter.
     * COUNT(*) always returns exactly one row, 0 when nothing matches, so the mapper's !! holds.
     */
    override fun execute(): SqlCursor = driver.executeQuery(321539437, """SELECT COUNT(*)
FROM location
WHERE location.eventId = ?
AND locale = ?
AND (
  location.serverId IN (SELECT sessionLocation.locationId FROM sessionLocation)
  OR
  location.serverId IN (SELECT advertisementLocation.locationId FROM advertisementLocation)
)""", 2) {
      bindLong(1, eventId)
      bindString(2, locale)
    }

    /**
     * Names the query by its .sq label.
     */
    override fun toString(): String = "Location.sq:locationsCount"
  }
}
