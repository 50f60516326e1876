/*
 * Holds one saved playback position, keyed by event id and media URL.
 */
package media.position

data class MediaPosition(
    val eventId: Long,
    val mediaUrl: String,
    val position: Long
) {
    /**
     * Prints each field on its own line, with trimMargin stripping the leading bars.
     */
    override fun toString(): String = """
  |MediaPosition [
  |  eventId: $eventId
  |  mediaUrl: $mediaUrl
  |  position: $position
  |]
  """.trimMargin()
}
