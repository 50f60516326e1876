/*
 * Models a row of poll, event and session ids with a status and an updated date, plus a holder for
 * the column adapters that map those two values to Long.
 */
package app.polls.db

import com.syrefen.polls.data.SessionRating
import com.squareup.sqldelight.ColumnAdapter
import java.util.Date

/**
 * equals, hashCode and copy cover all five constructor properties; only toString is replaced.
 */
data class SessionRatingRecord(
    val pollId: Long,
    val eventId: Long,
    val sessionId: Long,
    val status: SessionRating.Status,
    val updatedDate: Date
) {

    /**
     * Replaces the generated toString; trimMargin strips each line up to and including its leading
     * '|'.
     */
    override fun toString(): String = """
        |SessionRating [
        |  pollId: $pollId
        |  eventId: $eventId
        |  sessionId: $sessionId
        |  status: $status
        |  updatedDate: $updatedDate
        |]
        """.trimMargin()

    /**
     * Holds the two adapters that store status and updatedDate as Long values.
     */
    class SessionRatingAdapter(
        val statusAdapter: ColumnAdapter<SessionRating.Status, Long>,
        val updatedDateAdapter: ColumnAdapter<Date, Long>
    )
}
