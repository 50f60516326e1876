/*
 * Represents a lighter theme row for display, with a name, an optional last message and a badge
 * that may be null. Equality and hashing cover all five fields.
 */
package app.feeds.db

class FeedThemeItem(
  val feedId: Long,
  val themeId: Long,
  val name: String,
  val lastMessage: String?,
  val badge: Boolean?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedThemeItem) return false

    if (feedId != other.feedId) return false
    if (themeId != other.themeId) return false
    if (name != other.name) return false
    if (lastMessage != other.lastMessage) return false
    // A null badge equals only null, never true or false.
    if (badge != other.badge) return false

    return true
  }

  override fun hashCode(): Int {
    var result = feedId.hashCode()
    result = 31 * result + themeId.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (lastMessage?.hashCode() ?: 0)
    // Null fields contribute 0, which matches equals treating null as equal only to null.
    result = 31 * result + (badge?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return """
  |FeedThemeItem [
  |  feedId: $feedId
  |  themeId: $themeId
  |  name: $name
  |  lastMessage: $lastMessage
  |  badge: $badge
  |]
  """.trimMargin()
  }
}
