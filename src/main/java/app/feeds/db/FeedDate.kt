/*
 * Represents one stored date for an event, feed and theme, with a badge flag. Instances compare by
 * value across all five fields, and DateAdapters carries the converter that stores a Date as a
 * Long.
 */
package app.feeds.db

import java.util.Date
import com.squareup.sqldelight.ColumnAdapter

class FeedDate(
  val eventId: Long,
  val feedId: Long,
  val themeId: Long,
  val date: Date,
  val badge: Boolean
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedDate) return false

    if (eventId != other.eventId) return false
    if (feedId != other.feedId) return false
    if (themeId != other.themeId) return false
    if (date != other.date) return false
    if (badge != other.badge) return false

    return true
  }

  /**
   * Folds the fields in declaration order with multiplier 31, and badge adds 1 or 0, so rows that
   * are equal under equals also hash equally.
   */
  override fun hashCode(): Int {
    var result = eventId.hashCode()
    result = 31 * result + feedId.hashCode()
    result = 31 * result + themeId.hashCode()
    result = 31 * result + date.hashCode()
    result = 31 * result + (if (badge) 1 else 0)
    return result
  }

  override fun toString(): String {
    return """
  |FeedDate [
  |  eventId: $eventId
  |  feedId: $feedId
  |  themeId: $themeId
  |  date: $date
  |  badge: $badge
  |]
  """.trimMargin()
  }

 class DateAdapters(val dateAdapter: ColumnAdapter<Date, Long>)
}
