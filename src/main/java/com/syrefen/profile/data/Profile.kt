/*
 * Room row of the profiles table; the groups list is stored as one comma-joined text column
 * through GroupsConverter.
 */
package com.syrefen.profile.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter

@Entity(
  tableName = "profiles"
)
data class Profile(
  @PrimaryKey val id: Long,
  val externalId: Long,
  val eventId: Long,
  val personalInfo: String? = null,
  val personalInfoRichText: String? = null,
  val groups: List<Long>,
  val chatPassword: String? = null,
  val isOrganizer: Boolean = false
) {
  class GroupsConverter {
    @TypeConverter
    fun split(string: String?): List<Long> {
      // A null column reads as an empty list, and pieces that are not numbers are skipped, so
      // "3,x,5" reads back as [3, 5].
      return string?.split(",")?.mapNotNull { it.toLongOrNull() }
        ?: emptyList()
    }

    @TypeConverter
    fun join(groups: List<Long>) = groups.joinToString(",")
  }

  companion object {
    fun forEvent(eventId: Long) = Profile(
      id = -1, externalId = 0, eventId = eventId, groups = emptyList()
    )
  }
}
