/*
 * Holds a named schedule location with a position, bound to one session through that session's id.
 */
package com.syrefen.db

public data class ScheduleLocation(
  public val serverId: Long,
  public val name: String,
  public val position: Long,
  public val sessionId: Long
) {
  public override fun toString(): String = """
      |ScheduleLocation [
      |  serverId: $serverId
      |  name: $name
      |  position: $position
      |  sessionId: $sessionId
      |]
    """.trimMargin()
}
