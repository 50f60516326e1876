package com.syrefen.maps.data

/**
 * Item that has an indoor map.
 *
 * @property id The id of the item.
 * @property mapId The id of the map this item belongs to.
 * @property name The name of the item.
 * @property imageUrl The URL of the floor map, if any.
 * @property width The width of the image.
 * @property height The height of the image.
 */
data class IndoorItem(
    val id: Long,
    val mapId: Long,
    val name: String,
    val imageUrl: String?,
    val width: Int,
    val height: Int
)
