/*
 * Holds one session row with both local and UTC start and end dates, a style and a set of advanced
 * settings. The nested ColumnAdapters converts the columns that are not primitive to and from
 * stored Long or String values, and SQLDelight uses it when rows are read or written.
 */
package com.syrefen.db

import java.util.Date
import java.util.EnumSet

/**
 * Equals compares each Date by its time value and the EnumSet by its members.
 */
public data class SessionRecord(
    public val serverId: Long,
    public val eventId: Long,
    public val locale: String,
    public val title: String,
    public val startDate: Date,
    public val startDateUtc: Date,
    public val endDate: Date,
    public val endDateUtc: Date,
    public val icon: String?,
    public val thumbnail: String?,
    public val image: String?,
    public val description: String?,
    public val style: SessionStyle,
    public val settings: EnumSet<SessionAdvancedSettings>,
) {
  /**
   * trimMargin strips everything up to each "|", so the output starts at column zero. The label
   * reads "Session", not "SessionRecord".
   */
  public override fun toString(): String = """
  |Session [
  |  serverId: $serverId
  |  eventId: $eventId
  |  locale: $locale
  |  title: $title
  |  startDate: $startDate
  |  startDateUtc: $startDateUtc
  |  endDate: $endDate
  |  endDateUtc: $endDateUtc
  |  icon: $icon
  |  thumbnail: $thumbnail
  |  image: $image
  |  description: $description
  |  style: $style
  |  settings: $settings
  |]
  """.trimMargin()

  /**
   * Each date column gets its own adapter, so local and UTC columns may convert differently, and
   * the whole settings set is stored in a single Long column.
   */
  public class ColumnAdapters(
    public val startDateAdapter: com.squareup.sqldelight.ColumnAdapter<java.util.Date, kotlin.Long>,
    public val startDateUtcAdapter: com.squareup.sqldelight.ColumnAdapter<java.util.Date, kotlin.Long>,
    public val endDateAdapter: com.squareup.sqldelight.ColumnAdapter<java.util.Date, kotlin.Long>,
    public val endDateUtcAdapter: com.squareup.sqldelight.ColumnAdapter<java.util.Date, kotlin.Long>,
    public val styleAdapter: com.squareup.sqldelight.ColumnAdapter<com.syrefen.db.SessionStyle, kotlin.String>,
    public val settingsAdapter: com.squareup.sqldelight.ColumnAdapter<java.util.EnumSet<com.syrefen.db.SessionAdvancedSettings>,
        kotlin.Long>,
  )
}
