package com.syrefen.db

/**
 * A row of the indoorMaps query: one indoor map of the event, as the list of indoor maps shows it.
 */
data class IndoorMapListItem (
  val mapId: Long,
  val serverId: Long,
  val name: String?
) {
  /**
   * The label printed is IndoorMaps. A null name prints as the text null.
   */
  override fun toString(): String {
    return """
  |IndoorMaps [
  |  mapId: $mapId
  |  serverId: $serverId
  |  name: $name
  |]
  """.trimMargin()
  }
}
