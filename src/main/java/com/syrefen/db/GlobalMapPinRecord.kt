/*
 * Holds one map pin row with its coordinates, optional title, text and icon, and a color stored as
 * an Int. Equality and copy cover every field, so two pins at the same spot still differ by title
 * or color.
 */
package com.syrefen.db

public data class GlobalMapPinRecord(
    public val serverId: Long,
    public val eventId: Long,
    public val contentLocale: String,
    public val latitude: Double,
    public val longitude: Double,
    public val title: String?,
    public val text: String?,
    public val icon: String?,
    public val color: Int,
) {
  /**
   * The label reads "GlobalMapPin", the table's name.
   */
  public override fun toString(): String = """
  |GlobalMapPin [
  |  serverId: $serverId
  |  eventId: $eventId
  |  contentLocale: $contentLocale
  |  latitude: $latitude
  |  longitude: $longitude
  |  title: $title
  |  text: $text
  |  icon: $icon
  |  color: $color
  |]
  """.trimMargin()
}
