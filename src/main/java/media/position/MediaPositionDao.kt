/*
 * Declares how to look up, save and delete a playback position, each addressed by the pair of
 * event id and media URL.
 */
package media.position

interface MediaPositionDao {

    fun findPositionId(
        eventId: Long,
        mediaUrl: String
    ): Long?

    fun savePosition(
        eventId: Long,
        mediaUrl: String,
        position: Long
    )

    fun deletePosition(
        eventId: Long,
        mediaUrl: String
    )
}
