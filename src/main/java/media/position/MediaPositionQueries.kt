package media.position

import ji.c_2
import ji.f_2

interface MediaPositionQueries : f_2 {

    fun insertPosition(position: MediaPosition)

    fun deletePosition(eventId: Long, mediaUrl: String)

    /**
     * Lookup uses the same event and URL pair as deletePosition.
     */
    fun queryPosition(eventId: Long, mediaUrl: String): c_2<Long>
}
