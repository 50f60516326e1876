package com.syrefen.api.mobile.entities

/**
 * The application's event list; a missing list stays null.
 */
data class Events(
    val events: List<Event>? = null
)
