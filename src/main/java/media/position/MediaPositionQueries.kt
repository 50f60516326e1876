/*
 * Declares the SQLDelight queries behind the repository; because it is a Transacter, callers can
 * group these calls in one transaction.
 */
package media.position

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface MediaPositionQueries : Transacter {

    fun insertPosition(position: MediaPosition)

    fun deletePosition(eventId: Long, mediaUrl: String)

    fun queryPosition(eventId: Long, mediaUrl: String): Query<Long>
}
