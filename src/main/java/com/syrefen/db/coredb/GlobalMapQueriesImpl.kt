/*
 * Stores one nullable map type per event in the globalMap table and exposes it as an observable
 * Query. selectMap wraps globalMap and builds a GlobalMapRecord from the two columns. insertMap
 * and deleteMap change the table and then notify the globalMapQueries list, so queries registered
 * in that list run again.
 */
package com.syrefen.db.coredb

import com.syrefen.db.GlobalMapRecord
import com.syrefen.db.MapDao
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class GlobalMapQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), MapDao {

  val globalMapQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column 0 is read as a non-null event id and column 1 as a nullable type; these positions
   * depend on SELECT * returning eventId first and type second.
   */
  fun <T : Any> globalMap(eventId: Long, mapper: (eventId: Long, type: String?) -> T):
      Query<T> = GlobalMapQuery(eventId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)
    )
  }

  override fun selectMap(eventId: Long): Query<GlobalMapRecord> = globalMap(eventId) { eventId_, type ->
    GlobalMapRecord(
      eventId_,
      type
    )
  }

  /**
   * Binds are positional with eventId first and type second, the same column order the cursor
   * mapping in globalMap reads back.
   */
  override fun insertMap(globalMap: GlobalMapRecord) {
    driver.execute(-1112793013,
        """INSERT OR REPLACE
    |INTO globalMap
    |VALUES (?, ?)""".trimMargin(), 2) {
      bindLong(1, globalMap.eventId)
      bindString(2, globalMap.type)
    }
    // The list is looked up through database.mapDao rather than taken from this instance's own
    // field.
    notifyQueries(-1112793013) { database.mapDao.globalMapQueries }
  }

  override fun deleteMap(eventId: Long) {
    driver.execute(-302462488, """DELETE
    |FROM globalMap
    |WHERE eventId = ?""".trimMargin(), 1) {
      bindLong(1, eventId)
    }
    notifyQueries(-302462488) { database.mapDao.globalMapQueries }
  }

  private inner class GlobalMapQuery<out T : Any>(
    val eventId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(globalMapQueries, mapper) {
    /**
     * LIMIT 1 caps the result at a single row even if more than one row matches the event id.
     */
    override fun execute(): SqlCursor = driver.executeQuery(444208299, """SELECT *
    |FROM globalMap
    |WHERE eventId = ?
    |LIMIT 1""".trimMargin(), 1) {
      bindLong(1, eventId)
    }

    override fun toString(): String = "GlobalMap.sq:globalMap"
  }
}
