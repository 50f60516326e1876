/*
 * Immutable row of indoor map metadata for one server map within an event and content locale. It
 * has an optional image path and integer width and height, and equals, hashCode and toString each
 * cover all six properties.
 */
package com.syrefen.db

class IndoorMapInfoRecord(val serverId: kotlin.Long,
                          val eventId: kotlin.Long,
                          val contentLocale: kotlin.String,
                          val imagePath: kotlin.String?,
                          val width: kotlin.Int,
                          val height: kotlin.Int) {

    /**
     * The class is final, so only another IndoorMapInfoRecord can match. A null imagePath equals
     * only another null.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true

        if (other !is IndoorMapInfoRecord) return false
        if (serverId != other.serverId) return false
        if (eventId != other.eventId) return false
        if (contentLocale != other.contentLocale) return false
        if (imagePath != other.imagePath) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * width and height are added as their own Int values with no hashCode call. If the first four
     * steps give r, the result is 31*(31*r+width)+height, which wraps on overflow.
     */
    override fun hashCode(): kotlin.Int {
        var result = serverId.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + contentLocale.hashCode()
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): kotlin.String {
        // The printed label is IndoorMapInfo, the table's name, so log searches must use that name.
        return """
        |IndoorMapInfo [
        |  serverId: $serverId
        |  eventId: $eventId
        |  contentLocale: $contentLocale
        |  imagePath: $imagePath
        |  width: $width
        |  height: $height
        |]
        """.trimMargin()
    }
}
