/*
 * Value holder for one media row: two ids, a media type and nullable name, cover and duration,
 * with field-by-field equality so two instances built from the same data compare equal.
 */
package com.syrefen.catalogs.catalog.module

import com.syrefen.media.MediaType
import com.brarotix.adapter.ModularItem

class MediaItem(
        val id: Long,
        val mediaId: Long,
        val type: MediaType,
        val name: String?,
        val cover: String?,
        val duration: String?
) : ModularItem {
    /**
     * Equal only to another MediaItem whose six fields all match, where a null field matches only
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem) return false

        if (id != other.id) return false
        if (mediaId != other.mediaId) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (cover != other.cover) return false
        if (duration != other.duration) return false

        return true
    }

    /**
     * Mixes the same six fields as equals with the multiplier 31 and counts a null field as 0, so
     * equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Item(id=$id, mediaId=$mediaId, type=$type, name=$name, cover=$cover, duration=$duration)"
    }
}
