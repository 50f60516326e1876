/*
 * Represents one deleted-entity row, keyed by a local numeric id and a server string id. Equality,
 * hashing and the text form all cover the same eight fields.
 */
package com.syrefen.db

import java.util.Date

class Deleted(
    val id: Long,
    val serverId: String,
    val type: FavoriteType,
    val entityId: Long,
    val eventId: Long,
    val deviceId: String,
    val isDeleted: Boolean,
    val updateTime: Date?
) {
    /**
     * Matches only another Deleted whose eight fields all agree, so two rows with the same
     * serverId but different local ids are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Deleted) return false
    
        if (id != other.id) return false
        if (serverId != other.serverId) return false
        if (type != other.type) return false
        if (entityId != other.entityId) return false
        if (eventId != other.eventId) return false
        if (deviceId != other.deviceId) return false
        if (isDeleted != other.isDeleted) return false
        if (updateTime != other.updateTime) return false
    
        return true
    }
    
    /**
     * updateTime may be null and then adds 0. isDeleted adds 1 or 0 just before updateTime is
     * folded in, so two rows that differ only in that flag hash exactly 31 apart.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + serverId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + entityId.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + (if (isDeleted) 1 else 0)
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String = """
        |Deleted [
        |  id: $id
        |  serverId: $serverId
        |  type: $type
        |  entityId: $entityId
        |  eventId: $eventId
        |  deviceId: $deviceId
        |  isDeleted: $isDeleted
        |  updateTime: $updateTime
        |]
        """.trimMargin()
}
