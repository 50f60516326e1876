/*
 * Stores and reads the links between advertisements and event locations in the
 * advertisementLocation table. insert and deleteById go straight to the driver and then notify
 * this set's queries list and those of the location, session location and schedule advertisement
 * queries. queryLocations returns a lazy Query whose inner class builds and runs the SQL each time
 * it executes, joining location, advertisementLocation and advertisementGroup. Each row is handed
 * to the caller's mapper. Queries made here register on the shared queries list, which both write
 * methods notify.
 */
package com.syrefen.db.coredb

import com.syrefen.db.AdvertisementItemRecord
import com.syrefen.db.ProfileQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.`internal`.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

internal class AdvertisementLocationQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), ProfileQueries {
  /**
   * Listener list for queries built here and notified by writes elsewhere; copy-on-write lets it
   * change while another thread iterates it.
   */
  val queries: MutableList<Query<*>> = copyOnWriteList()

  override fun insert(advertisementLocation: AdvertisementItemRecord) {
    driver.execute(-1761899416, """INSERT OR REPLACE INTO advertisementLocation VALUES (?, ?, ?, ?)""", 4) {
            bindLong(1, advertisementLocation.eventId)
            bindLong(2, advertisementLocation.advertisementId)
            bindLong(3, advertisementLocation.locationId)
            // locationOrder is widened with toLong because the driver binds integers only as Long.
            bindLong(4, advertisementLocation.locationOrder.toLong())
          }
    notifyQueries(-1761899416) { database.advertisementLocationQueries.queries + database.locationQueries.locationsCountQueries + database.sessionLocationQueries.queries + database.scheduleItemQueries.scheduleAdvertisementForLocationQueries + database.scheduleItemQueries.scheduleAdvertisementForQueryQueries + database.scheduleItemQueries.scheduleAdvertisementQueries }
  }

  override fun deleteById(eventId: Long) {
    // advertisementLocation stores eventId itself, so unlike advertisementGroup no join is needed
    // to find an event's rows.
    driver.execute(75643879, """
        |DELETE FROM advertisementLocation
        |WHERE eventId = ?""".trimMargin(), 1) {
            bindLong(1, eventId)
          }
    notifyQueries(75643879) { database.advertisementLocationQueries.queries + database.locationQueries.locationsCountQueries + database.sessionLocationQueries.queries + database.scheduleItemQueries.scheduleAdvertisementForLocationQueries + database.scheduleItemQueries.scheduleAdvertisementForQueryQueries + database.scheduleItemQueries.scheduleAdvertisementQueries }
  }

  override fun <T : Any> queryLocations(
    groups: Collection<Long>,
    eventId: Long,
    locale: String,
    mapper: (serverId: Long, name: String, position: Long, advertisementId: Long) -> T
  ): Query<T> {
    // Cursor columns 0 to 3 follow the SELECT order: serverId, name, position, advertisementId;
    // each !! throws if that column is null.
    return ScheduleAdvertisementLocationQuery(groups, eventId, locale) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getLong(2)!!,
        cursor.getLong(3)!!
      )
    }
  }

  /**
   * An inner class, so it reads the outer queries list and driver; passing queries to Query is
   * what makes the writes above refresh it.
   */
  private inner class ScheduleAdvertisementLocationQuery<out T : Any>(
    val groups: Collection<Long>,
    val eventId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor {
      // Builds one placeholder per group, so the SQL text depends on how many groups are passed.
      val __groupsIndexes = createArguments(count = groups.size)
      // The identifier is null because the statement text changes with the group count and cannot
      // be cached under one id. For groups {4, 9}, parameters 1 and 2 are the groups, 3 is eventId
      // and 4 is locale, giving groups.size + 2 = 4.
      return driver.executeQuery(null, """
          |SELECT DISTINCT
          |  location.serverId,
          |  location.name,
          |  location.position,
          |  advertisementLocation.advertisementId
          |FROM location
          |JOIN advertisementLocation
          |  ON advertisementLocation.locationId = location.serverId
          |JOIN advertisementGroup
          |  ON advertisementGroup.advertisementId = advertisementLocation.advertisementId
          |  AND advertisementGroup.groupId IN $__groupsIndexes
          |WHERE location.eventId = ?
          |AND location.locale = ?
          |ORDER BY advertisementLocation.locationOrder DESC
          """.trimMargin(), groups.size + 2) {
              // Bind positions start at 1, so group n of the collection goes to parameter n + 1.
              groups.forEachIndexed { index, groups_ ->
                bindLong(index + 1, groups_)
              }
              // eventId and locale follow directly after the group parameters, matching their
              // order in the WHERE clause.
              bindLong(groups.size + 1, eventId)
              bindString(groups.size + 2, locale)
            }
    }

    /**
     * Names the query and its source file so logs and debugging output show which statement this
     * is.
     */
    override fun toString(): String = "AdvertisementLocation.sq:scheduleAdvertisementLocation"
  }
}
