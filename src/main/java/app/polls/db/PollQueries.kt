/*
 * Declares the poll query operations. They select rows through a caller-supplied mapper, count,
 * bulk-update and bulk-delete polls by id within an event, and insert poll and session records. As
 * a Transacter, it lets callers group these calls into one transaction.
 */
package app.polls.db

import com.syrefen.polls.data.SessionPoll
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PollQueries : Transacter {
    fun <T : Any> selectPoll(
        id: Long,
        eventId: Long,
        mapper: (Long, String, SessionPoll.Status) -> T
    ): Query<T>

    fun countPolls(
        id: Long,
        eventId: Long
    ): Query<Long>

    fun updatePollsByIds(
        eventId: Long,
        ids: Collection<Long>
    )

    fun deletePollsByIds(
        eventId: Long,
        ids: Collection<Long>
    )

    fun insertPoll(poll: PollRecord)

    fun insertSession(session: PollSession)
}
