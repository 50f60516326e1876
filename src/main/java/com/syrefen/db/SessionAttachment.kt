/*
 * Holds one attachment row tied to a session within an event and locale; title is required, while
 * size, mime and url may be null.
 */
package com.syrefen.db

public data class SessionAttachment(
    public val serverId: Long,
    public val eventId: Long,
    public val locale: String,
    public val sessionId: Long,
    public val size: Long?,
    public val title: String,
    public val mime: String?,
    public val url: String?,
    public val isExternal: Boolean,
) {
  /**
   * A null size or url prints as null.
   */
  public override fun toString(): String = """
  |SessionAttachment [
  |  serverId: $serverId
  |  eventId: $eventId
  |  locale: $locale
  |  sessionId: $sessionId
  |  size: $size
  |  title: $title
  |  mime: $mime
  |  url: $url
  |  isExternal: $isExternal
  |]
  """.trimMargin()
}
