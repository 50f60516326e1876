/*
 * Stores and reads feed theme rows in SQLite through the SQLDelight driver. insertTheme upserts
 * one row, and updateName deletes every row for an event, feed and locale. Two query types read
 * either full rows or list items joined with feedDate badges. Each read query registers in one of
 * two listener lists, and each write notifies both lists, so observers of either query shape
 * re-run after any change. Style and posting mode values are encoded to text and decoded back
 * through adapters held by the owning database object.
 */
package com.syrefen.feeds.db.servicefeeds

import com.syrefen.feeds.FeedPostingMode
import com.syrefen.feeds.FeedStyle
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.`internal`.copyOnWriteList
import app.feeds.db.FeedTheme
import app.feeds.db.FeedThemeItem
import app.feeds.db.FeedThemeQueries

internal class FeedThemeQueriesImpl(
  private val database: FeedsDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), FeedThemeQueries {

  /**
   * Listener list for live full-row theme queries; writes notify it so those queries re-run.
   */
  internal val themeQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for live list-item queries built by feedThemeItem, notified by the same writes.
   */
  internal val itemQueries: MutableList<Query<*>> = copyOnWriteList()

  override fun insertTheme(feedTheme: FeedTheme) {
    // The VALUES list names no columns, so the twelve bindings must follow the table's declared
    // column order. A row with the same eventId, feedId, themeId and locale is replaced rather
    // than duplicated.
    driver.execute(-102986542, """|INSERT OR REPLACE
      |INTO feedTheme VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 12) {
      bindLong(1, feedTheme.eventId)
      bindLong(2, feedTheme.feedId)
      bindLong(3, feedTheme.themeId)
      bindString(4, feedTheme.locale)
      bindString(5, feedTheme.name)
      // Booleans are stored as INTEGER 1 or 0.
      bindLong(6, if (feedTheme.hasFilter) 1L else 0L)
      bindString(7, feedTheme.commonTabTitle)
      bindString(8, feedTheme.organizersTabTitle)
      bindString(9, database.feedThemeAdapter.styleAdapter.encode(feedTheme.style))
      bindString(10, database.feedThemeAdapter.postingModeAdapter.encode(feedTheme.postingMode))
      bindLong(11, if (feedTheme.postingEnabled) 1L else 0L)
      bindString(12, feedTheme.lastMessage)
    }
    // Both lists are notified because a theme change affects full rows and item rows alike.
    notifyQueries(-102986542) {
      database.feedThemeQueries.itemQueries + database.feedThemeQueries.themeQueries
    }
  }

  /**
   * Reads columns by position, in the order SELECT * returns them. A stored boolean reads true
   * only when it equals 1, so a stored 2 reads false. Only lastMessage may be null; every other
   * column is NOT NULL, which the !! assertions rely on.
   */
  fun <T : Any> feedTheme(
    eventId: Long,
    feedId: Long,
    locale: String,
    themeId: Long,
    mapper: Function12<Long, Long, Long, String, String, Boolean, String, String, FeedStyle, FeedPostingMode, Boolean, String?, T>
  ): Query<T> = FeedThemeQuery(eventId, feedId, locale, themeId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      database.feedThemeAdapter.styleAdapter.decode(cursor.getString(8)!!),
      database.feedThemeAdapter.postingModeAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!! == 1L,
      cursor.getString(11)
    )
  }

  override fun selectTheme(
    eventId: Long,
    feedId: Long,
    locale: String,
    themeId: Long
  ): Query<FeedTheme> = feedTheme(eventId, feedId, locale, themeId) {
      // Lambda parameters arrive in table column order, with themeId before locale, unlike this
      // method's own parameter order.
      eventId_, feedId_, themeId_, locale_, name_, hasFilter_, commonTabTitle_, organizersTabTitle_,
      style_, postingMode_, postingEnabled_, lastMessage_ ->
    FeedTheme(
      eventId_, feedId_, themeId_, locale_, name_, hasFilter_, commonTabTitle_, organizersTabTitle_,
      style_, postingMode_, postingEnabled_, lastMessage_
    )
  }

  override fun updateName(
    eventId: Long,
    feedId: Long,
    locale: String
  ) {
    // Removes every theme for the event, feed and locale in one statement, whatever the themeId;
    // no row is renamed or kept.
    driver.execute(-1439601859, """|DELETE
      |FROM feedTheme
      |WHERE eventId = ?
      |AND feedId = ?
      |AND locale = ?""".trimMargin(), 3) {
      bindLong(1, eventId)
      bindLong(2, feedId)
      bindString(3, locale)
    }
    notifyQueries(-1439601859) {
      database.feedThemeQueries.itemQueries + database.feedThemeQueries.themeQueries
    }
  }

  /**
   * The badge column comes from a LEFT JOIN, so a theme with no matching feedDate row yields null
   * for both the badge and the Boolean given to the mapper.
   */
  fun <T : Any> feedThemeItem(
    eventId: Long,
    feedId: Long,
    locale: String,
    mapper: Function5<Long, Long, String, String?, Boolean?, T>
  ): Query<T> = FeedThemeItemQuery(eventId, feedId, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getLong(4)?.let { it == 1L }
    )
  }

  override fun selectThemeItems(
    eventId: Long,
    feedId: Long,
    locale: String
  ): Query<FeedThemeItem> = feedThemeItem(eventId, feedId, locale, ::FeedThemeItem)

  /**
   * Registering in themeQueries ties this query to the notifications sent by insertTheme and
   * updateName.
   */
  private inner class FeedThemeQuery<out T : Any>(
    public val eventId: Long,
    public val feedId: Long,
    public val locale: String,
    public val themeId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(themeQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1559807506, """|SELECT *
        |FROM feedTheme
        |WHERE eventId = ?
        |AND feedId = ?
        |AND locale = ?
        |AND themeId = ?""".trimMargin(), 4) {
      bindLong(1, eventId)
      bindLong(2, feedId)
      bindString(3, locale)
      bindLong(4, themeId)
    }

    override fun toString(): String = "FeedTheme.sq:feedTheme"
  }

  private inner class FeedThemeItemQuery<out T : Any>(
    public val eventId: Long,
    public val feedId: Long,
    public val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(itemQueries, mapper) {
    /**
     * Returns one row per theme in the event, feed and locale. At most one feedDate row matches
     * each theme because feedDate's primary key is exactly the three join columns.
     */
    override fun execute(): SqlCursor = driver.executeQuery(138828869, """SELECT
        |  feedTheme.feedId,
        |  feedTheme.themeId,
        |  feedTheme.name,
        |  feedTheme.lastMessage,
        |  feedDate.badge
        |FROM feedTheme
        |LEFT JOIN feedDate
        |  ON feedDate.eventId = feedTheme.eventId
        |  AND feedDate.feedId = feedTheme.feedId
        |  AND feedDate.themeId = feedTheme.themeId
        |WHERE feedTheme.eventId = ?
        |AND feedTheme.feedId = ?
        |AND feedTheme.locale = ?""".trimMargin(), 3) {
      bindLong(1, eventId)
      bindLong(2, feedId)
      bindString(3, locale)
    }

    override fun toString(): String = "FeedTheme.sq:feedThemeItem"
  }
}
