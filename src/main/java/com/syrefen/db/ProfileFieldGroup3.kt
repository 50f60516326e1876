package com.syrefen.db

public data class ProfileFieldGroup3(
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
