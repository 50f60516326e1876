package com.syrefen.db

data class IndoorMap3 (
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
