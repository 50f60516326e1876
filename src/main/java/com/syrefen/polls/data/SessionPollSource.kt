/*
 * Contract for flows of a session's poll id and its polls, keyed by event and session.
 */
package com.syrefen.polls.data

import kotlinx.coroutines.flow.Flow

interface SessionPollSource {

    fun observeSessionPollId(eventId: Long, sessionId: Long): Flow<Long>

    fun observeSessionPolls(eventId: Long, sessionId: Long): Flow<List<SessionPoll>>
}
