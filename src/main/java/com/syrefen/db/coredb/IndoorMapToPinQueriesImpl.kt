/*
 * Writes and clears rows linking an event id, map id and pin id in the indoorMapToPin table
 * through the SqlDriver, then notifies indoorPinsQueries from the database's indoorMapPinDao so
 * queries reading pins re-run.
 */
package com.syrefen.db.coredb

import com.syrefen.db.IndoorMapPinRef
import com.syrefen.db.IndoorMapToPinDao
import com.squareup.sqldelight.db.SqlDriver

internal class IndoorMapToPinQueriesImpl(
    private val database: CoreDatabase,
    private val driver: SqlDriver
) : com.squareup.sqldelight.TransacterImpl(driver), IndoorMapToPinDao {
    override fun save(indoorMapToPin: IndoorMapPinRef) {
        // INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing.
        driver.execute(594711477, """
          |INSERT OR REPLACE
          |INTO indoorMapToPin
          |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
            // VALUES names no columns, so binding order must match the table's column order.
            bindLong(1, indoorMapToPin.eventId)
            bindLong(2, indoorMapToPin.mapId)
            bindLong(3, indoorMapToPin.pinId)
        }
        // Re-run the queries that read indoorMapToPin
        notifyQueries(594711477) {
            database.indoorMapPinDao.indoorPinsQueries
        }
    }

    override fun deleteAll(eventId: Long) {
        driver.execute(639887550, """
          |DELETE
          |FROM indoorMapToPin
          |WHERE eventId = ?
        """.trimMargin(), 1) {
            bindLong(1, eventId)
        }
        notifyQueries(639887550) {
            database.indoorMapPinDao.indoorPinsQueries
        }
    }
}
