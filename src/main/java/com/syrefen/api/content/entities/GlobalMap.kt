package com.syrefen.api.content.entities

/**
 * The event's outdoor map: its type and its pins.
 */
data class GlobalMap(
    val type: String? = null,
    val pins: List<GlobalMapPin> = emptyList()
)
