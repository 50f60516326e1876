package com.syrefen.db

/**
 * A row of the sessionTags query: the name and color of one tag of a session, as an attendee's
 * session list shows it. Holds only name and color, with color as an Int.
 */
public data class SessionTagLabel(
  public val name: String,
  public val color: Int
) {
  /**
   * Printed label reads SessionTags, not SessionTagLabel.
   */
  public override fun toString(): String = """
      |SessionTags [
      |  name: $name
      |  color: $color
      |]
    """.trimMargin()
}
