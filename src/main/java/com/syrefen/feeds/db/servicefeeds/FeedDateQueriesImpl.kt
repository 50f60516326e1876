/*
 * Implements the feedDate queries over an SQL driver: reads map cursor columns back into FeedDate
 * values or single columns, and writes bind values in column order. Every write notifies the live
 * date queries and the theme item queries, so their observers re-run after any change. Each
 * statement has its own identifier, which the driver uses to tell statements apart. Dates go
 * through the database's feedDate date adapter in both directions as longs.
 */
package com.syrefen.feeds.db.servicefeeds

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.`internal`.copyOnWriteList
import app.feeds.db.FeedDate
import app.feeds.db.FeedDateQueries
import java.util.Date

internal class FeedDateQueriesImpl(
  private val database: FeedsDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), FeedDateQueries {

  /**
   * Live queries over feedDate. Every write notifies them, and the theme items too, since those
   * join feedDate for their badge.
   */
  internal val dateQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The lists are handed over as a lambda, so they are read when the notice is sent and not when
   * the write is queued.
   */
  private fun notifyDateQueries(identifier: Int) {
    notifyQueries(identifier) {
      database.feedDateQueries.dateQueries + database.feedThemeQueries.itemQueries
    }
  }

  /**
   * Columns come back in table order; the date long is decoded through the adapter, and a badge of
   * 1 becomes true while 0 becomes false.
   */
  override fun selectFeedDates(eventId: Long, feedId: Long, themeId: Long): Query<FeedDate> =
    FeedDateQuery(eventId, feedId, themeId, 1001, "SELECT * FROM feedDate WHERE eventId = ? AND feedId = ? AND themeId = ?") { cursor ->
      FeedDate(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getLong(2)!!,
        database.feedDateAdapter.dateAdapter.decode(cursor.getLong(3)!!),
        cursor.getLong(4)!! == 1L
      )
    }

  /**
   * Removes the rows of every feed and theme of the event.
   */
  override fun deleteByEventId(eventId: Long) {
    driver.execute(1002, "DELETE FROM feedDate WHERE eventId = ?", 1) {
      bindLong(1, eventId)
    }
    notifyDateQueries(1002)
  }

  /**
   * Changes only an existing row; with no matching row nothing is written, although observers are
   * still notified.
   */
  override fun updateBadge(badge: Boolean, eventId: Long, feedId: Long, themeId: Long) {
    driver.execute(1003, "UPDATE feedDate SET badge = ? WHERE eventId = ? AND feedId = ? AND themeId = ?", 4) {
      bindLong(1, if (badge) 1L else 0L)
      bindLong(2, eventId)
      bindLong(3, feedId)
      bindLong(4, themeId)
    }
    notifyDateQueries(1003)
  }

  /**
   * The themes of the feed that carry an unread badge.
   */
  override fun countThemes(eventId: Long, feedId: Long): Query<Long> =
    FeedDateQuery(eventId, feedId, null, 1004, "SELECT COUNT(*) FROM feedDate WHERE eventId = ? AND feedId = ? AND badge = 1") { cursor ->
      cursor.getLong(0)!!
    }

  /**
   * The ids of the feed's themes that carry an unread badge.
   */
  override fun selectFeedId(feedId: Long, themeId: Long): Query<Long> =
    FeedDateQuery(feedId, themeId, null, 1005, "SELECT themeId FROM feedDate WHERE eventId = ? AND feedId = ? AND badge = 1") { cursor ->
      cursor.getLong(0)!!
    }

  /**
   * Yields one decoded date, so executeAsOneOrNull returns null when the theme has no row yet.
   */
  override fun selectDate(eventId: Long, feedId: Long, themeId: Long): Query<Date> =
    FeedDateQuery(eventId, feedId, themeId, 1006, "SELECT date FROM feedDate WHERE eventId = ? AND feedId = ? AND themeId = ?") { cursor ->
      database.feedDateAdapter.dateAdapter.decode(cursor.getLong(0)!!)
    }

  /**
   * INSERT OR REPLACE overwrites a row that clashes on a unique key; values are bound in column
   * order, with the date encoded to a long and the badge as 1 or 0.
   */
  override fun insertFeedDate(feedDate: FeedDate) {
    driver.execute(1007, "INSERT OR REPLACE INTO feedDate VALUES (?, ?, ?, ?, ?)", 5) {
      bindLong(1, feedDate.eventId)
      bindLong(2, feedDate.feedId)
      bindLong(3, feedDate.themeId)
      bindLong(4, database.feedDateAdapter.dateAdapter.encode(feedDate.date))
      bindLong(5, if (feedDate.badge) 1L else 0L)
    }
    notifyDateQueries(1007)
  }

  /**
   * Binds the first two ids, and the third one when it is given, in that order.
   */
  private inner class FeedDateQuery<out T : Any>(
    private val first: Long,
    private val second: Long,
    private val third: Long?,
    private val identifier: Int,
    private val sql: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(dateQueries, mapper) {
    /**
     * The argument count must match the placeholders in sql: two when third is null, which is how
     * countThemes and selectFeedId run, and three otherwise.
     */
    override fun execute(): SqlCursor =
      driver.executeQuery(identifier, sql, if (third == null) 2 else 3) {
        bindLong(1, first)
        bindLong(2, second)
        third?.let { bindLong(3, it) }
      }

    /**
     * Names the query by its statement identifier, for example FeedDate.sq:1001.
     */
    override fun toString(): String = "FeedDate.sq:$identifier"
  }
}
