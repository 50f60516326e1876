/*
 * Reads and writes the currentLocale table through the SqlDriver and hands reads back as Query
 * objects that can be re-run when notified. There are two listener lists: the lookup by eventId
 * registers its live queries in currentLocaleQueries, and the whole-table mapping registers in
 * currentLocalesQueries. addListener writes a row and then notifies both lists, so anyone
 * observing either read sees the change.
 */
package com.syrefen.db.coredb

import com.syrefen.db.CurrentLocale
import com.syrefen.db.CurrentLocaleQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

internal class CurrentLocaleQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), CurrentLocaleQueries {
  internal val currentLocaleQueries: MutableList<Query<*>> = copyOnWriteList()
  internal val currentLocalesQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The lookup reads the locale column for one eventId, and the non-null assertion throws if that
   * column comes back null.
   */
  public override fun selectNameById(eventId: Long): Query<String> = CurrentLocaleQuery(eventId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Each row goes to mapper as eventId (column 0) and locale (column 1), and the query sits in
   * currentLocalesQueries so that addListener refreshes it.
   */
  public override fun <T : Any> mapQuery(mapper: (Long, String) -> T): Query<T> {
    return Query(
        1432544104,
        currentLocalesQueries,
        driver, "CurrentLocale.sq",
        "currentLocales",
        """
        |SELECT currentLocale.*
        |FROM currentLocale
        """.trimMargin(),
        {cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!
      )
    })
  }

  public override fun addListener(currentLocale: CurrentLocale) {
    // INSERT OR REPLACE replaces any row that conflicts with the new one instead of failing.
    driver.execute(-958916873, """INSERT OR REPLACE INTO currentLocale VALUES (?, ?)""", 2) {
      bindLong(1, currentLocale.eventId)
      bindString(2, currentLocale.locale)
    }
    // The lists are reached through database rather than this, and both are joined so both kinds
    // of read re-run.
    notifyQueries(-958916873) { database.currentLocaleQueries.currentLocaleQueries + database.currentLocaleQueries.currentLocalesQueries }
  }

  private inner class CurrentLocaleQuery<out T : Any>(
    public val eventId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(currentLocaleQueries, mapper) {
    /**
     * Each execution binds this query's own eventId.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1477809557,
        """
    |SELECT currentLocale.locale
    |FROM currentLocale
    |WHERE currentLocale.eventId = ?
    """.trimMargin(), 1) {
      bindLong(1, eventId)
    }

    public override fun toString(): String = "CurrentLocale.sq:currentLocale"
  }
}
