package com.syrefen.db

import com.syrefen.data.RemoteId

data class LocationRecord(
    val serverId: RemoteId,
    val eventId: RemoteId,
    val locale: String,
    val name: String,
    val position: Long,
    val mapId: RemoteId?,
    val pinId: Long?,
    val pinType: Int?,
) {
    /**
     * The printed label is Location rather than LocationRecord. Absent map and pin fields print as
     * null.
     */
    override fun toString(): String = """
  |Location [
  |  serverId: $serverId
  |  eventId: $eventId
  |  locale: $locale
  |  name: $name
  |  position: $position
  |  mapId: $mapId
  |  pinId: $pinId
  |  pinType: $pinType
  |]
  """.trimMargin()
}
