/*
 * Declares rating queries: a mapped select by poll and session id, a single-record insert and a
 * bulk delete by ids, all usable inside transactions.
 */
package app.polls.db

import com.syrefen.polls.data.SessionRating
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface SessionRatingQueries : Transacter {
    fun <T : Any> selectRating(
        pollId: Long,
        sessionId: Long,
        mapper: (Long, SessionRating.Status) -> T
    ): Query<T>

    fun insertRating(
        rating: SessionRatingRecord
    )

    fun deleteRatingsByIds(
        ids: Collection<Long>
    )
}
