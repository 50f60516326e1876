package com.syrefen.api.content.entities

import com.syrefen.api.mobile.entities.Attendee

/**
 * The event's speakers file.
 */
data class Speakers(
    val items: List<Attendee> = emptyList()
)
