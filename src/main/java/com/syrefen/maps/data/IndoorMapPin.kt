package com.syrefen.maps.data

/**
 * Content mark on the indoor map.
 *
 * @property serverId The id of the mark on the server.
 * @property mapId The id of the map.
 * @property x The position of the mark on the X axis.
 * @property y The position of the mark on the Y axis.
 * @property title The title of the mark.
 * @property text The description of the mark.
 * @property icon The icon of the mark.
 * @property color The color of the mark.
 * @property locationId The id of the location the pin belongs to.
 */
data class IndoorMapPin(
    val serverId: Long,
    val mapId: Long,
    val x: Int,
    val y: Int,
    val title: String?,
    val text: String?,
    val icon: String?,
    val color: Int,
    val locationId: Long?
)
