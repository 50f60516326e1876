package com.syrefen.db

/**
 * Places a pin on an indoor map of an event.
 */
data class IndoorMapPinRef(
    val eventId: Long,
    val mapId: Long,
    val pinId: Long
)
