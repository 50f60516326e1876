package com.syrefen.profile.data

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * A profile's role in one attendee group; rows go with their profile when it is deleted.
 */
@Entity(
  tableName = "profileRoles",
  primaryKeys = ["profileId", "groupId"],
  foreignKeys = [
    ForeignKey(
      entity = Profile::class,
      parentColumns = ["id"],
      childColumns = ["profileId"],
      onDelete = ForeignKey.CASCADE
    )
  ]
)
data class ProfileEntry(
  val profileId: Long,
  val groupId: Long,
  val roleId: Long
)
