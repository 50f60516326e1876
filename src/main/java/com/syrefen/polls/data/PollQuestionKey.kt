package com.syrefen.polls.data

/**
 * Names one question of a poll of an event: the items of a poll screen carry it, and answers are
 * saved under it.
 */
data class PollQuestionKey(
    val eventId: Long,
    val pollId: Long,
    val questionId: Long
)
