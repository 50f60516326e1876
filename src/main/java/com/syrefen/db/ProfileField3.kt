package com.syrefen.db

/**
 * Holds only id, groupId and type, with no label.
 */
public data class ProfileField3(
  public val id: String,
  public val groupId: String,
  public val type: String
) {
  /**
   * Printed label reads ProfileFields, not the class name.
   */
  public override fun toString(): String = """
      |ProfileFields [
      |  id: $id
      |  groupId: $groupId
      |  type: $type
      |]
    """.trimMargin()
}
