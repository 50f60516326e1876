/*
 * Stores links between sessions and their locations, clears them per event, and builds a live
 * query that returns one string of location names for a session. Both writes notify a fixed set of
 * listener lists, including this object's own queries list, which it reaches through
 * database.sessionLocationQueries. SessionLocationsQuery registers its listeners in that same
 * list. So a write here, or a sessionGroup write, makes any open sessionLocations query run its
 * SQL again.
 */
package com.syrefen.db.coredb

import com.syrefen.db.SessionLocation
import com.syrefen.db.SessionLocationQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class SessionLocationQueriesImpl(
	private val database: CoreDatabase,
	private val driver: SqlDriver
) : TransacterImpl(driver), SessionLocationQueries {

  /**
   * Holds the listeners of every SessionLocationsQuery made by this object. It is a copy-on-write
   * list, so listeners can be added or removed while a notification walks the list.
   */
  val queries: MutableList<Query<*>> = copyOnWriteList()

  override fun execute(sessionLocation: SessionLocation) {
    // The four binds fill the columns in table order, and locationOrder is the position that the
    // read query sorts by.
    driver.execute(483673081, """
        |INSERT OR REPLACE
        |INTO sessionLocation
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindLong(1, sessionLocation.sessionId)
      bindLong(2, sessionLocation.eventId)
      bindLong(3, sessionLocation.locationId)
      bindLong(4, sessionLocation.locationOrder)
    }
    notifyQueries(483673081, { database.locationQueries.locationsCountQueries + database.sessionLocationQueries.queries + database.sessionDetailsDao.locationQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleLocationCountQueries + database.scheduleItemQueries.scheduleLocationQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries })
  }

  /**
   * Despite its name, this returns the joined location names, not ids. The SQL has an aggregate
   * with no GROUP BY, so it yields exactly one row. A NULL result, which group_concat gives when
   * nothing matches, is mapped to an empty string.
   */
  override fun selectIdsByEvent(
    eventId: Long,
    locale: String,
    groups: Collection<Long>,
    sessionId: Long
  ): Query<String> = SessionLocationsQuery(eventId, locale, groups, sessionId) { cursor ->
    cursor.getString(0) ?: ""
  }

  /**
   * Deletes all sessionLocation rows of one event and notifies the same listeners as execute.
   */
  override fun delete(eventId: Long) {
    driver.execute(-484700490, """
        |DELETE
        |FROM sessionLocation
        |WHERE eventId = ?
        """.trimMargin(), 1) {
      bindLong(1, eventId)
    }
    notifyQueries(-484700490, { database.locationQueries.locationsCountQueries + database.sessionLocationQueries.queries + database.sessionDetailsDao.locationQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleLocationCountQueries + database.scheduleItemQueries.scheduleLocationQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries })
  }

  /**
   * This is an inner class so it can use the outer driver and queries. The constructor values
   * become part of the query's state and are bound again each time it re-executes.
   */
  inner class SessionLocationsQuery<out T : Any>(
    public val eventId: Long,
    public val locale: String,
    public val groups: Collection<Long>,
    public val sessionId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    /**
     * The identifier is null because the SQL text changes with the number of groups, so one cached
     * statement could not serve every call.
     */
    override fun execute(): SqlCursor {
      // Placeholders for the group ids in the IN clause
      val groupsIndexes = createArguments(count = groups.size)
      // Names are returned only when more than one location of this event and locale is used by
      // some session or advertisement. Otherwise the result is an empty string. With an empty
      // groups collection, the IN list is empty and no names match.
      return driver.executeQuery(identifier = null, sql = """
      |SELECT
      |  CASE WHEN (
      |    SELECT count(*)
      |    FROM location
      |    WHERE location.eventId = ?
      |    AND locale = ?
      |    AND (
      |      location.serverId IN (SELECT sessionLocation.locationId FROM sessionLocation)
      |      OR
      |      location.serverId IN (SELECT advertisementLocation.locationId FROM advertisementLocation)
      |    )
      |  ) > 1
      |  THEN group_concat(filteredLocation.name, ', ')
      |  ELSE ""
      |  END
      |FROM (
      |  SELECT DISTINCT
      |    location.name
      |  FROM location
      |    JOIN sessionLocation
      |      ON sessionLocation.locationId = location.serverId
      |    JOIN sessionGroup
      |      ON sessionGroup.sessionId = sessionLocation.sessionId
      |      AND sessionGroup.groupId IN $groupsIndexes
      |    WHERE location.eventId = ?
      |    AND sessionLocation.sessionId = ?
      |    AND location.locale = ?
      |    ORDER BY sessionLocation.locationOrder ASC
      |) AS filteredLocation
      """.trimMargin(), parameters = groups.size + 5) {
      // Binds must follow the order of the placeholders in the SQL: eventId and locale for the
      // count, the group ids for the IN list, then eventId, sessionId and locale for the inner
      // select. For example, with two groups the binds take indexes 1 to 7.
      bindLong(1, eventId)
      bindString(2, locale)
      groups.forEachIndexed { index, group ->
        bindLong(3 + index, group)
      }
      bindLong(groups.size + 3, eventId)
      bindLong(groups.size + 4, sessionId)
      bindString(groups.size + 5, locale)
    }
    }

    /**
     * Labels this query by its source file and statement name when it is printed.
     */
    override fun toString(): String = "SessionLocation.sq:sessionLocations"
  }
}
