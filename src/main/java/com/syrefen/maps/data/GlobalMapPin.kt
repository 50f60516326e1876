package com.syrefen.maps.data

/**
 * Content mark on the global map.
 *
 * @property serverId The id of the mark on the server.
 * @property eventId The id of the event.
 * @property contentLocale The locale of the content.
 * @property latitude The geographic coordinate that specifies the north–south position of a point on the Earth’s surface.
 * @property longitude The geographic coordinate that specifies the east-west position of a point on the Earth’s surface.
 * @property title The title of the mark.
 * @property text The description of the mark.
 * @property icon The icon of the mark.
 * @property color The color of the mark.
 * @property locationId The id of the location the pin belongs to.
 */
data class GlobalMapPin(
    val serverId: Long,
    val eventId: Long,
    val contentLocale: String,
    val latitude: Double,
    val longitude: Double,
    val title: String?,
    val text: String?,
    val icon: String?,
    val color: Int,
    val locationId: Long?
)
