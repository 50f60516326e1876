/*
 * Declares the date-table operations keyed by event, feed and theme ids, with reads returned as
 * Query objects.
 */
package app.feeds.db

import java.util.Date
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.Query

interface FeedDateQueries : Transacter {
  fun selectFeedDates(eventId: Long, feedId: Long, themeId: Long): Query<FeedDate>

  fun deleteByEventId(eventId: Long)

  /**
   * The new badge value comes first, followed by the three keys that select the rows.
   */
  fun updateBadge(badge: Boolean, eventId: Long, feedId: Long, themeId: Long)

  fun countThemes(eventId: Long, feedId: Long): Query<Long>

  fun selectFeedId(feedId: Long, themeId: Long): Query<Long>

  fun selectDate(eventId: Long, feedId: Long, themeId: Long): Query<Date>

  fun insertFeedDate(feedDate: FeedDate)
}
