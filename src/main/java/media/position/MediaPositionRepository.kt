/*
 * Implements the DAO by passing each call straight to the SQLDelight queries, with no caching or
 * checks of its own.
 */
package media.position

class MediaPositionRepository(
    private val queries: MediaPositionQueries
) : MediaPositionDao {

    /**
     * The nullable result of executeAsOneOrNull() is returned unchanged.
     */
    override fun findPositionId(
        eventId: Long,
        mediaUrl: String
    ): Long? = queries.queryPosition(eventId, mediaUrl).executeAsOneOrNull()

    override fun savePosition(
        eventId: Long,
        mediaUrl: String,
        position: Long
    ) {
        // Packs the three arguments into a MediaPosition, the row shape that insertPosition takes.
        queries.insertPosition(
            MediaPosition(eventId, mediaUrl, position)
        )
    }

    override fun deletePosition(
        eventId: Long,
        mediaUrl: String
    ) {
        queries.deletePosition(eventId, mediaUrl)
    }
}
