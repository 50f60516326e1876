package com.syrefen.db

import com.squareup.sqldelight.ColumnAdapter

/**
 * Name, company, position and image fields are nullable; locale, the four flags and role are
 * always set.
 */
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
  public val authorized: Boolean,
  public val refused: Boolean,
  public val organizer: Boolean,
  public val hidden: Boolean,
  public val role: AttendeeRole
) {
  /**
   * trimMargin strips the leading pipes, so each field prints on its own line.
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
      |  authorized: $authorized
      |  refused: $refused
      |  organizer: $organizer
      |  hidden: $hidden
      |  role: $role
      |]
    """.trimMargin()

  /**
   * role is stored as a String, so roleAdapter must convert both ways.
   */
  public class AttendeeDetailsAdapters(
    public val roleAdapter: ColumnAdapter<AttendeeRole, String>
  )
}
