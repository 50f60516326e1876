/*
 * Turns speaker rows into ScheduleSpeaker values: invoke copies its six arguments by name. The
 * object therefore fits any parameter typed as this six-argument function, such as
 * ScheduleSpeakerMapper's mapper.
 */
package com.syrefen.db.coredb

import com.syrefen.db.ScheduleSpeaker

internal object ScheduleSpeakerFactory : (
  Long,
  String?,
  String?,
  String?,
  String?,
  Long
) -> ScheduleSpeaker {
  override operator fun invoke(
    id: Long,
    firstName: String?,
    lastName: String?,
    company: String?,
    thumbnail: String?,
    sessionId: Long
  ) = ScheduleSpeaker(
    id = id,
    firstName = firstName,
    lastName = lastName,
    company = company,
    thumbnail = thumbnail,
    sessionId = sessionId
  )
}
