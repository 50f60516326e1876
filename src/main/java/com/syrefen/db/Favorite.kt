/*
 * Holds a favorite for an entity within an event, tied to a device, with a deleted flag and an
 * optional update time. The nested adapters convert its type and its time to and from String
 * columns.
 */
package com.syrefen.db

import com.squareup.sqldelight.ColumnAdapter
import java.util.Date

public data class Favorite(
  public val id: Long,
  public val serverId: String?,
  public val type: FavoriteType,
  public val entityId: Long,
  public val eventId: Long,
  public val deviceId: String,
  public val deleted: Boolean,
  public val updateTime: Date?
) {
  /**
   * Prints the deleted property under the label isDeleted.
   */
  public override fun toString(): String = """
      |Favorite [
      |  id: $id
      |  serverId: $serverId
      |  type: $type
      |  entityId: $entityId
      |  eventId: $eventId
      |  deviceId: $deviceId
      |  isDeleted: $deleted
      |  updateTime: $updateTime
      |]
    """.trimMargin()

  public class FavoriteAdapters(
    public val typeAdapter: ColumnAdapter<FavoriteType, String>,
    public val updateTimeAdapter: ColumnAdapter<Date, String>
  )
}
