package app.polls.db

/**
 * A row of the pollSession table: the poll of an event shown in one of its sessions.
 */
data class PollSession(
    val eventId: Long,
    val pollId: Long,
    val sessionId: Long
)
