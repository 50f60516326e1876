/*
 * Holds one poll row. PollAdapter bundles the converters the database uses to store its status and
 * updatedDate as Long columns.
 */
package app.polls.db

import com.syrefen.polls.data.SessionPoll
import com.squareup.sqldelight.ColumnAdapter
import java.util.Date

data class PollRecord(
    val id: Long,
    val eventId: Long,
    val name: String,
    val status: SessionPoll.Status,
    val updatedDate: Date
) {

    /**
     * trimMargin removes each line's leading indentation up to the pipe, producing a bracketed
     * block with two-space indented fields.
     */
    override fun toString(): String = """
        |Poll [
        |  id: $id
        |  eventId: $eventId
        |  name: $name
        |  status: $status
        |  updatedDate: $updatedDate
        |]
        """.trimMargin()

    class PollAdapter(
        val statusAdapter: ColumnAdapter<SessionPoll.Status, Long>,
        val updatedDateAdapter: ColumnAdapter<Date, Long>
    )
}
