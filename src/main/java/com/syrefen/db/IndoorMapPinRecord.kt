/*
 * Immutable pin on an indoor map: server id, owning event, content locale, map id, integer x and y
 * position, optional title, text and icon, and an integer color. All ten properties take part in
 * equals, hashCode and toString, so pins that differ only in position or color are distinct.
 */
package com.syrefen.db

/**
 * No range checks are made on x, y or color, so any Int value is accepted.
 */
class IndoorMapPinRecord(val serverId: kotlin.Long,
                         val eventId: kotlin.Long,
                         val contentLocale: kotlin.String,
                         val mapId: kotlin.Long,
                         val x: kotlin.Int,
                         val y: kotlin.Int,
                         val title: kotlin.String?,
                         val text: kotlin.String?,
                         val icon: kotlin.String?,
                         val color: kotlin.Int) {

    /**
     * Checks run in declaration order and stop at the first mismatch. A null title, text or icon
     * equals only another null.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true

        if (other !is IndoorMapPinRecord) return false
        if (serverId != other.serverId) return false
        if (eventId != other.eventId) return false
        if (contentLocale != other.contentLocale) return false
        if (mapId != other.mapId) return false
        if (x != other.x) return false
        if (y != other.y) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (icon != other.icon) return false
        if (color != other.color) return false

        return true
    }

    /**
     * x, y and color are added directly, while nullable strings add 0 when null. Because each
     * position is multiplied by a different power of 31, a pin with title null and text "A" hashes
     * differently from one with title "A" and text null.
     */
    override fun hashCode(): kotlin.Int {
        var result = serverId.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + contentLocale.hashCode()
        result = 31 * result + mapId.hashCode()
        result = 31 * result + x
        result = 31 * result + y
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + color
        return result
    }

    override fun toString(): kotlin.String {
        // The printed label is IndoorMapPin, the table's name.
        return """
        |IndoorMapPin [
        |  serverId: $serverId
        |  eventId: $eventId
        |  contentLocale: $contentLocale
        |  mapId: $mapId
        |  x: $x
        |  y: $y
        |  title: $title
        |  text: $text
        |  icon: $icon
        |  color: $color
        |]
        """.trimMargin()
    }
}
