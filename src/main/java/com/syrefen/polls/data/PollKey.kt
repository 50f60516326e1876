package com.syrefen.polls.data

/**
 * Names one poll of one event, e.g. in the cache of loaded polls.
 */
data class PollKey(
    val eventId: Long,
    val pollId: Long
)
