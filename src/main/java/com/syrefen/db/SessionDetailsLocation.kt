/*
 * Immutable place for a session: server id and name, plus an optional map id, pin id and pin type.
 * equals, hashCode and toString cover all five properties.
 */
package com.syrefen.db

class SessionDetailsLocation(val serverId: kotlin.Long,
                             val name: kotlin.String,
                             val mapId: kotlin.Long?,
                             val pinId: kotlin.Long?,
                             val pinType: kotlin.Int?) {

    /**
     * Nullable ids compare by value. Two locations with no map and no pin therefore match when
     * their serverId and name do.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true

        if (other !is SessionDetailsLocation) return false
        if (serverId != other.serverId) return false
        if (name != other.name) return false
        if (mapId != other.mapId) return false
        if (pinId != other.pinId) return false
        if (pinType != other.pinType) return false

        return true
    }

    /**
     * Each null adds 0. For example, a location with all three optionals null hashes as
     * (31*h(serverId)+h(name))*31*31*31.
     */
    override fun hashCode(): kotlin.Int {
        var result = serverId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (mapId?.hashCode() ?: 0)
        result = 31 * result + (pinId?.hashCode() ?: 0)
        result = 31 * result + (pinType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): kotlin.String {
        return """
        |SessionDetailsLocation [
        |  serverId: $serverId
        |  name: $name
        |  mapId: $mapId
        |  pinId: $pinId
        |  pinType: $pinType
        |]
        """.trimMargin()
    }
}
