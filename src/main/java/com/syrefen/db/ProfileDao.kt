/*
 * Declares transactional queries over profile fields. It reads metadata by event and main type,
 * editable and labelled attendee fields by server id and type, and deletes fields by event and
 * type.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ProfileDao : Transacter {
  public fun setObserver(observer: ProfileFieldRecord)

  public fun selectProfileFields(
    eventId: Long,
    mainType: String
  ): Query<ProfileFieldMetadata>

  public fun selectFields(
    serverId: Long,
    type: String
  ): Query<EditProfileFields>

  public fun deleteByEvent(
    eventId: Long,
    type: String
  )

  public fun selectAttendeeFields(
    serverId: Long,
    type: String
  ): Query<AttendeeDetailsField>
}
