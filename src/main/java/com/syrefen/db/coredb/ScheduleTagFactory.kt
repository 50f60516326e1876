/*
 * Turns tag rows into ScheduleTag values: invoke copies name, color, visibility and session id by
 * name. This matches the four-argument function type that ScheduleTagMapper expects.
 */
package com.syrefen.db.coredb

import com.syrefen.db.ScheduleTag
import com.syrefen.db.TagVisibility

internal object ScheduleTagFactory : (
  String,
  Int,
  TagVisibility,
  Long
) -> ScheduleTag {
  override operator fun invoke(
    name: String,
    color: Int,
    visibility: TagVisibility,
    sessionId: Long
  ) = ScheduleTag(
    name = name,
    color = color,
    visibility = visibility,
    sessionId = sessionId
  )
}
