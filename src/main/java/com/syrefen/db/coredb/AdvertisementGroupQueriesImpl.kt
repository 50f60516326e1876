/*
 * Writes and removes advertisementGroup rows, which link an advertisement to a group with an order
 * value. Each write goes to the driver and then calls notifyQueries with the same statement
 * identifier. This refreshes the listener lists of the advertisement location queries and the
 * three schedule advertisement queries, so live Query results built on this table run again.
 */
package com.syrefen.db.coredb

import com.syrefen.db.AdvertisementGroup
import com.syrefen.db.EventQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class AdvertisementGroupQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), EventQueries {
  override fun insert(advertisementGroup: AdvertisementGroup) {
    // INSERT OR REPLACE overwrites a conflicting row instead of failing, so saving the same link
    // twice leaves one row.
    driver.execute(1329369626, """INSERT OR REPLACE INTO advertisementGroup VALUES (?, ?, ?)""", 3) {
            bindLong(1, advertisementGroup.advertisementId)
            bindLong(2, advertisementGroup.groupId)
            bindLong(3, advertisementGroup.order)
          }
    // Every query list that reads advertisementGroup is notified; leaving one out would keep its
    // observers on stale rows.
    notifyQueries(1329369626) { database.advertisementLocationQueries.queries + database.scheduleItemQueries.scheduleAdvertisementForLocationQueries + database.scheduleItemQueries.scheduleAdvertisementForQueryQueries + database.scheduleItemQueries.scheduleAdvertisementQueries }
  }

  override fun deleteById(eventId: Long) {
    // advertisementGroup holds no eventId, so the subquery finds the event's links by joining
    // advertisement on serverId and filtering by advertisement.eventId.
    driver.execute(-617086731, """
        |DELETE FROM advertisementGroup
        |WHERE advertisementGroup.advertisementId IN (
        |  SELECT advertisementGroup.advertisementId FROM advertisementGroup
        |  JOIN advertisement
        |  ON advertisement.serverId = advertisementGroup.advertisementId
        |  WHERE advertisement.eventId = ?
        |)""".trimMargin(), 1) {
            bindLong(1, eventId)
          }
    notifyQueries(-617086731) { database.advertisementLocationQueries.queries + database.scheduleItemQueries.scheduleAdvertisementForLocationQueries + database.scheduleItemQueries.scheduleAdvertisementForQueryQueries + database.scheduleItemQueries.scheduleAdvertisementQueries }
  }
}
