package com.syrefen.events

/**
 * Pair of the current event locale and corresponding event id
 */
data class CurrentLocale(val eventId: Long, val locale: String)
