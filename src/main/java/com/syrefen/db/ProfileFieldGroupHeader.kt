package com.syrefen.db

/**
 * A row of the profileFieldGroups query: a group's id with the title and icon that head its fields
 * in the profile form and on an attendee's details.
 */
public data class ProfileFieldGroupHeader(
  public val id: String,
  public val title: String,
  public val icon: String?
) {
  /**
   * Printed label reads ProfileFieldGroups, not the class name.
   */
  public override fun toString(): String = """
      |ProfileFieldGroups [
      |  id: $id
      |  title: $title
      |  icon: $icon
      |]
    """.trimMargin()
}
