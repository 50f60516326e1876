/*
 * Stores one version Date per event and content locale in the contentVersion table. Dates pass
 * through the database's adapter, which encodes them to a Long on insert and decodes them when the
 * cursor is mapped. Insert and delete both notify versionQueries afterwards, so live version
 * queries re-run.
 */
package com.syrefen.db.coredb

import com.syrefen.db.ContentVersion
import com.syrefen.db.ContentVersionQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import java.util.Date
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

internal class ContentVersionQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), ContentVersionQueries {
  val versionQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Decodes column 0 with the same adapter that insert uses for encoding, so both directions must
   * agree for a Date to round-trip.
   */
  override fun selectVersion(eventId: Long, locale: String): Query<Date> = VersionQuery(eventId, locale) { cursor ->
      database.contentVersionAdapter.versionAdapter.decode(cursor.getLong(0)!!)
    }

  override fun insert(contentVersion: ContentVersion) {
    // Values bind by position as eventId, contentLocale, version. A clashing row is replaced, so
    // this also serves as an update.
    driver.execute(-235941121, """INSERT OR REPLACE INTO contentVersion VALUES (?, ?, ?)""", 3) {
          bindLong(1, contentVersion.eventId)
          bindString(2, contentVersion.contentLocale)
          bindLong(3, database.contentVersionAdapter.versionAdapter.encode(contentVersion.version))
        }
    // Refresh the queries reading the contentVersion table.
    notifyQueries(-235941121) {
      database.contentVersionQueries.versionQueries
    }
  }

  override fun delete(eventId: Long, locale: String) {
    // If no row matches, this is not an error, and the notification below still runs.
    driver.execute(-387607055, """
        |DELETE
        |FROM contentVersion
        |WHERE contentVersion.eventId = ?
        |AND contentVersion.contentLocale = ?""".trimMargin(), 2) {
          bindLong(1, eventId)
          bindString(2, locale)
        }
    // Refresh the queries reading the contentVersion table.
    notifyQueries(-387607055) {
      database.contentVersionQueries.versionQueries
    }
  }

  private inner class VersionQuery<out T : Any>(
    val eventId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(versionQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-329771694, """
    |SELECT contentVersion.version
    |FROM contentVersion
    |WHERE contentVersion.eventId = ?
    |AND contentVersion.contentLocale = ?""".trimMargin(), 2) {
          bindLong(1, eventId)
          bindString(2, locale)
        }

    override fun toString(): String = "ContentVersion.sq:version"
  }
}
