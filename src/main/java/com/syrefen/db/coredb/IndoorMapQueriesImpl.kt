/*
 * Writes and reads indoor map rows keyed by event and content locale through a SQLDelight driver.
 * queryIndoorMaps wraps a caller mapper in IndoorMapsQuery, which registers in indoorMapsQueries.
 * insertRecord and deleteRecord notify that list after writing so observers re-run, and
 * queryRecord is a fixed mapping to IndoorMapListItem.
 */
package com.syrefen.db.coredb

import com.syrefen.db.IndoorMapRecord
import com.syrefen.db.IndoorMapListItem
import com.syrefen.db.IndoorMapQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

internal class IndoorMapQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), IndoorMapQueries {
  /**
   * Listener list for IndoorMapsQuery instances; the writers notify it through
   * database.indoorMapQueries.
   */
  internal val indoorMapsQueries: MutableList<Query<*>> = copyOnWriteList()

  public override fun insertRecord(indoorMap: IndoorMapRecord): Unit {
    // Values bind by position with no column list, so their order must follow the indoorMap table.
    // A row whose key already exists is replaced.
    driver.execute(-145916005, """
        |INSERT OR REPLACE
        |INTO indoorMap
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindLong(1, indoorMap.serverId)
          bindLong(2, indoorMap.eventId)
          bindString(3, indoorMap.contentLocale)
          bindLong(4, indoorMap.mapId)
          bindString(5, indoorMap.name)
        }
    // Queries that read map rows are refreshed after the write.
    notifyQueries(-145916005, {database.indoorMapQueries.indoorMapsQueries})
  }

  /**
   * The mapper gets mapId, serverId and name in SELECT order. The two ids are read with !! and
   * throw if null, while name may be null.
   */
  public fun <T : Any> queryIndoorMaps(
    eventId: Long,
    locale: String,
    mapper: (
      mapId: Long,
      serverId: Long,
      name: String?
    ) -> T
  ): Query<T> = IndoorMapsQuery(eventId, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)
    )
  }

  public override fun deleteRecord(eventId: Long, locale: String): Unit {
    // Removes the maps of one event in one locale only; other locales of the same event remain.
    driver.execute(903773336, """
        |DELETE
        |FROM indoorMap
        |WHERE eventId = ?
        |AND contentLocale = ?
        """.trimMargin(), 2) {
          bindLong(1, eventId)
          bindString(2, locale)
        }
    notifyQueries(903773336, {database.indoorMapQueries.indoorMapsQueries})
  }

  /**
   * Passes the mapper's three values straight to IndoorMapListItem by name.
   */
  public override fun queryRecord(eventId: Long, locale: String): Query<IndoorMapListItem> =
      queryIndoorMaps(eventId, locale) { mapId, serverId, name ->
    IndoorMapListItem(
      mapId = mapId,
      serverId = serverId,
      name = name
    )
  }

  private inner class IndoorMapsQuery<out T : Any>(
    public val eventId: Long,
    public val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(indoorMapsQueries, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1274109736, """
        |SELECT
        |  mapId,
        |  serverId,
        |  name
        |FROM indoorMap
        |WHERE eventId = ?
        |AND contentLocale = ?
        """.trimMargin(), 2) {
          bindLong(1, eventId)
          bindString(2, locale)
        }

    public override fun toString(): String = "IndoorMap.sq:indoorMaps"
  }
}
