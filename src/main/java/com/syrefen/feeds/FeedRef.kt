package com.syrefen.feeds

/**
 * Names one theme of one event's feed.
 */
data class FeedRef(val eventId: Long, val feedId: Long, val themeId: Long)
