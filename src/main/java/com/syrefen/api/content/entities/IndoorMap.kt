package com.syrefen.api.content.entities

/**
 * An indoor map: its image (mapId) and the ids of the pins shown on it.
 */
data class IndoorMap(
    val id: Long? = null,
    val mapId: Long? = null,
    val name: String? = null,
    val pinIds: List<Long> = emptyList()
)
