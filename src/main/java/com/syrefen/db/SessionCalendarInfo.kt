package com.syrefen.db

import java.util.Date

/**
 * Carries only the UTC start and end. SessionRecord keeps the local dates as well.
 */
public data class SessionCalendarInfo(
    public val title: String,
    public val description: String?,
    public val startDateUtc: Date,
    public val endDateUtc: Date,
) {
  public override fun toString(): String = """
  |SessionCalendarInfo [
  |  title: $title
  |  description: $description
  |  startDateUtc: $startDateUtc
  |  endDateUtc: $endDateUtc
  |]
  """.trimMargin()
}
