/*
 * Holds a speaker's row for an event in one locale, with optional name, company, position and
 * thumbnail, plus authorized and hidden flags.
 */
package com.syrefen.db

public data class Speaker(
  public val id: Long,
  public val eventId: Long,
  public val locale: String,
  public val firstName: String?,
  public val lastName: String?,
  public val company: String?,
  public val position: String?,
  public val thumbnail: String?,
  public val authorized: Boolean,
  public val hidden: Boolean
) {
  /**
   * Prints one property per line, and trimMargin removes the indentation before each bar.
   */
  public override fun toString(): String = """
      |Speaker [
      |  id: $id
      |  eventId: $eventId
      |  locale: $locale
      |  firstName: $firstName
      |  lastName: $lastName
      |  company: $company
      |  position: $position
      |  thumbnail: $thumbnail
      |  authorized: $authorized
      |  hidden: $hidden
      |]
    """.trimMargin()
}
