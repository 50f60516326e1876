/*
 * Stores which content locales exist for each event and app locale in the contentLocale table. The
 * three read methods return Query objects built from inner classes, and each inner class registers
 * with its own list. Both writes run their statement, then notify all three lists, so every live
 * query over the table re-runs.
 */
package com.syrefen.db.coredb

import com.syrefen.db.ContentLocale
import com.syrefen.db.ContentLocaleDao
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

internal class ContentLocaleQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), ContentLocaleDao {
  val hasContentLocaleQueries: MutableList<Query<*>> = copyOnWriteList()

  val contentLocaleQueries: MutableList<Query<*>> = copyOnWriteList()

  val contentLocalesQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The statement filters on eventId and appLocale only, so it yields one string per matching row.
   */
  override fun queryLocale(eventId: Long, appLocale: String): Query<String> = ContentLocaleQuery(eventId, appLocale) { cursor -> cursor.getString(0)!! }

  /**
   * Reads the contentLocale column of every row for the event, across all app locales.
   */
  override fun queryAppLocale(eventId: Long): Query<String> = ContentLocalesQuery(eventId) { cursor -> cursor.getString(0)!! }

  override fun updateLocale(
    eventId: Long,
    appLocale: String,
    localeToKeep: String
  ) {
    // Trims the event's rows for appLocale down to localeToKeep. For example, with content locales
    // de and en stored under app locale de for event 5, updateLocale(5, "de", "de") deletes only
    // the en row. Nothing is inserted, so if no row holds localeToKeep, every row for the pair is
    // removed.
    driver.execute(767953260, """
        |DELETE
        |FROM contentLocale
        |WHERE contentLocale.eventId = ?
        |AND contentLocale.appLocale = ?
        |AND contentLocale.contentLocale != ?""".trimMargin(), 3) {
          bindLong(1, eventId)
          bindString(2, appLocale)
          bindString(3, localeToKeep)
        }
    // Every query reading the contentLocale table has to be refreshed.
    notifyQueries(767953260) { database.contentLocaleDao.contentLocaleQueries + database.contentLocaleDao.contentLocalesQueries + database.contentLocaleDao.hasContentLocaleQueries }
  }

  override fun insertContentLocale(contentLocale: ContentLocale) {
    // Values bind by position, so the table's columns must be in the order eventId, contentLocale,
    // appLocale. A row that clashes with a uniqueness constraint is replaced rather than raising
    // an error.
    driver.execute(671037313, """INSERT OR REPLACE INTO contentLocale VALUES (?, ?, ?)""", 3) {
          bindLong(1, contentLocale.eventId)
          bindString(2, contentLocale.contentLocale)
          bindString(3, contentLocale.appLocale)
        }
    // Every query reading the contentLocale table has to be refreshed.
    notifyQueries(671037313) {
      database.contentLocaleDao.contentLocaleQueries +
          database.contentLocaleDao.contentLocalesQueries +
          database.contentLocaleDao.hasContentLocaleQueries
    }
  }

  /**
   * SQLite evaluates EXISTS to 1 or 0, so comparing the single column with 1 gives the Boolean.
   */
  override fun hasLocale(eventId: Long, contentLocale: String): Query<Boolean> = HasContentLocaleQuery(eventId, contentLocale) { cursor -> cursor.getLong(0)!! == 1L }

  /**
   * Keeps its arguments so execute can rebind them each time a listener asks for fresh results.
   */
  private inner class HasContentLocaleQuery<out T : Any>(
    val eventId: Long,
    val contentLocale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(hasContentLocaleQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1051488897, """
    |SELECT (
    |  EXISTS (
    |    SELECT 1
    |    FROM contentLocale
    |    WHERE contentLocale.eventId = ?
    |    AND contentLocale.contentLocale = ?
    |  )
    |)""".trimMargin(), 2) {
          bindLong(1, eventId)
          bindString(2, contentLocale)
        }

    override fun toString(): String = "ContentLocale.sq:hasContentLocale"
  }

  private inner class ContentLocaleQuery<out T : Any>(
    val eventId: Long,
    val appLocale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(contentLocaleQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-968930709, """
    |SELECT contentLocale.contentLocale
    |FROM contentLocale
    |WHERE contentLocale.eventId = ?
    |AND contentLocale.appLocale = ?""".trimMargin(), 2) {
          bindLong(1, eventId)
          bindString(2, appLocale)
        }

    override fun toString(): String = "ContentLocale.sq:contentLocale"
  }

  private inner class ContentLocalesQuery<out T : Any>(
    val eventId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(contentLocalesQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(27919208, """
    |SELECT contentLocale.contentLocale
    |FROM contentLocale
    |WHERE contentLocale.eventId = ?""".trimMargin(), 1) {
          bindLong(1, eventId)
        }

    override fun toString(): String = "ContentLocale.sq:contentLocales"
  }
}
