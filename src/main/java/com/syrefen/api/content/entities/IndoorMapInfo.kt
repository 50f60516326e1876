package com.syrefen.api.content.entities

/**
 * An indoor map image, its size and the pins placed on it.
 */
data class IndoorMapInfo(
    val id: Long? = null,
    val imagePath: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val pins: List<IndoorMapPin> = emptyList()
)
