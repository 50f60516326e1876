package com.syrefen.db

/**
 * Tag row shape for session details; color is kept as a raw Int.
 */
data class SessionDetailsTag (
  val serverId: Long,
  val name: String,
  val color: Int
) {
  override fun toString(): String {
    return """
  |SessionDetailsTag [
  |  serverId: $serverId
  |  name: $name
  |  color: $color
  |]
  """.trimMargin()
  }
}
