/*
 * Represents one localized theme of a feed within an event, with its tab titles, style, posting
 * settings and optional last message. Equality, hashing and the printable form each cover all
 * twelve fields. FeedThemeAdapters holds the converters that store the two enum fields as strings.
 */
package app.feeds.db

import com.syrefen.feeds.FeedPostingMode
import com.syrefen.feeds.FeedStyle
import com.squareup.sqldelight.ColumnAdapter

class FeedTheme(
  val eventId: Long,
  val feedId: Long,
  val themeId: Long,
  val locale: String,
  val name: String,
  val hasFilter: Boolean,
  val commonTabTitle: String,
  val organizersTabTitle: String,
  val style: FeedStyle,
  val postingMode: FeedPostingMode,
  val postingEnabled: Boolean,
  val lastMessage: String?
) {
  /**
   * Compares the fields one by one and returns false at the first mismatch, and a null lastMessage
   * matches only another null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedTheme) return false

    if (eventId != other.eventId) return false
    if (feedId != other.feedId) return false
    if (themeId != other.themeId) return false
    if (locale != other.locale) return false
    if (name != other.name) return false
    if (hasFilter != other.hasFilter) return false
    if (commonTabTitle != other.commonTabTitle) return false
    if (organizersTabTitle != other.organizersTabTitle) return false
    if (style != other.style) return false
    if (postingMode != other.postingMode) return false
    if (postingEnabled != other.postingEnabled) return false
    if (lastMessage != other.lastMessage) return false

    return true
  }

  /**
   * Combines the fields in declaration order as result = 31 * result + next. Booleans add 1 or 0
   * and a null lastMessage adds 0, so the hash stays consistent with equals.
   */
  override fun hashCode(): Int {
    var result = eventId.hashCode()
    result = 31 * result + feedId.hashCode()
    result = 31 * result + themeId.hashCode()
    result = 31 * result + locale.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (if (hasFilter) 1 else 0)
    result = 31 * result + commonTabTitle.hashCode()
    result = 31 * result + organizersTabTitle.hashCode()
    result = 31 * result + style.hashCode()
    result = 31 * result + postingMode.hashCode()
    result = 31 * result + (if (postingEnabled) 1 else 0)
    result = 31 * result + (lastMessage?.hashCode() ?: 0)
    return result
  }

  /**
   * trimMargin strips each line up to and including its leading bar, so the output starts at
   * FeedTheme and lists one field per line.
   */
  override fun toString(): String {
    return """
  |FeedTheme [
  |  eventId: $eventId
  |  feedId: $feedId
  |  themeId: $themeId
  |  locale: $locale
  |  name: $name
  |  hasFilter: $hasFilter
  |  commonTabTitle: $commonTabTitle
  |  organizersTabTitle: $organizersTabTitle
  |  style: $style
  |  postingMode: $postingMode
  |  postingEnabled: $postingEnabled
  |  lastMessage: $lastMessage
  |]
  """.trimMargin()
  }

 /**
  * Each adapter maps its enum to and from the String stored in the column.
  */
 class FeedThemeAdapters(
   val styleAdapter: ColumnAdapter<FeedStyle, String>,
   val postingModeAdapter: ColumnAdapter<FeedPostingMode, String>
 )
}
