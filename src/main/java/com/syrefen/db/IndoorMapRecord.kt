/*
 * Holds one indoor map row with its event, locale, mapId and optional name, compared by all five
 * fields.
 */
package com.syrefen.db

public data class IndoorMapRecord(
    public val serverId: Long,
    public val eventId: Long,
    public val contentLocale: String,
    public val mapId: Long,
    public val name: String?,
) {
  public override fun toString(): String = """
  |IndoorMap [
  |  serverId: $serverId
  |  eventId: $eventId
  |  contentLocale: $contentLocale
  |  mapId: $mapId
  |  name: $name
  |]
  """.trimMargin()
}
