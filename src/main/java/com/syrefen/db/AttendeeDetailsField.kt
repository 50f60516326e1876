package com.syrefen.db

/**
 * Same fields as ProfileFieldMetadata plus a non-null label.
 */
public data class AttendeeDetailsField(
  public val id: String,
  public val groupId: String,
  public val type: String,
  public val label: String
) {
  public override fun toString(): String = """
      |AttendeeDetailsField [
      |  id: $id
      |  groupId: $groupId
      |  type: $type
      |  label: $label
      |]
    """.trimMargin()
}
