package com.syrefen.polls.data

import kotlinx.coroutines.flow.d_2

/**
 * Both streams are scoped to one session within one event.
 */
interface SessionPollSource {

    fun poll(eventId: Long, sessionId: Long): d_2<Long>

    fun observeSessionPolls(eventId: Long, sessionId: Long): d_2<List<SessionPoll>>
}
