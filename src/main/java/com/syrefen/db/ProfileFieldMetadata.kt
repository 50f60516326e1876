package com.syrefen.db

/**
 * A row of the profileFields query: a field of the event's profile model as getFieldMetadata
 * reads it. Holds only id, groupId and type, with no label.
 */
public data class ProfileFieldMetadata(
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
