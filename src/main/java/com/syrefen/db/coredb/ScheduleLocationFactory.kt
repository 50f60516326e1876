/*
 * Builds a ScheduleLocation from four column values in constructor order, so it can stand wherever
 * a plain row function is expected.
 */
package com.syrefen.db.coredb

import com.syrefen.db.ScheduleLocation

internal object ScheduleLocationFactory : (Long, String, Long, Long) -> ScheduleLocation {
  override fun invoke(
    serverId: Long,
    name: String,
    position: Long,
    sessionId: Long,
  ): ScheduleLocation =
      ScheduleLocation(serverId, name, position, sessionId)
}
