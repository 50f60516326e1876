/*
 * Holds one attendee's row for an event and locale. It has optional name, company, position and
 * image URLs, four boolean flags, and a role that the nested adapters convert to and from a String
 * column.
 */
package com.syrefen.db

import com.squareup.sqldelight.ColumnAdapter

public data class AttendeeDetails(
  public val id: Long,
  public val eventId: Long,
  public val locale: String,
  public val firstName: String?,
  public val lastName: String?,
  public val company: String?,
  public val position: String?,
  public val thumbnail: String?,
  public val image: String?,
  public val originalImage: String?,
  public val isAuthorized: Boolean,
  public val isRefused: Boolean,
  public val isOrganizer: Boolean,
  public val isHidden: Boolean,
  public val role: AttendeeRole
) {
  /**
   * Prints one property per line, and trimMargin strips the indentation up to each bar. The four
   * flags print without their is prefix, for example authorized rather than isAuthorized.
   */
  public override fun toString(): String = """
      |AttendeeDetails [
      |  id: $id
      |  eventId: $eventId
      |  locale: $locale
      |  firstName: $firstName
      |  lastName: $lastName
      |  company: $company
      |  position: $position
      |  thumbnail: $thumbnail
      |  image: $image
      |  originalImage: $originalImage
      |  authorized: $isAuthorized
      |  refused: $isRefused
      |  organizer: $isOrganizer
      |  hidden: $isHidden
      |  role: $role
      |]
    """.trimMargin()

  public class AttendeeDetailsAdapters(
    public val roleAdapter: ColumnAdapter<AttendeeRole, String>
  )
}
