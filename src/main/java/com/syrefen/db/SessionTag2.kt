package com.syrefen.db

/**
 * Holds only name and color, with color as an Int.
 */
public data class SessionTag2(
  public val name: String,
  public val color: Int
) {
  /**
   * Printed label reads SessionTags, not SessionTag2.
   */
  public override fun toString(): String = """
      |SessionTags [
      |  name: $name
      |  color: $color
      |]
    """.trimMargin()
}
