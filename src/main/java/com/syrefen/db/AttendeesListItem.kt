/*
 * Holds one attendee row with its event, locale, optional name and job fields, and an authorized
 * flag; as a data class it compares, hashes and copies by all nine fields.
 */
package com.syrefen.db

public data class AttendeesListItem(
    public val id: Long,
    public val eventId: Long,
    public val locale: String,
    public val firstName: String?,
    public val lastName: String?,
    public val company: String?,
    public val position: String?,
    public val thumbnail: String?,
    public val authorized: Boolean,
) {
  /**
   * Null fields print as null.
   */
  public override fun toString(): String = """
  |AttendeesListItem [
  |  id: $id
  |  eventId: $eventId
  |  locale: $locale
  |  firstName: $firstName
  |  lastName: $lastName
  |  company: $company
  |  position: $position
  |  thumbnail: $thumbnail
  |  authorized: $authorized
  |]
  """.trimMargin()
}
