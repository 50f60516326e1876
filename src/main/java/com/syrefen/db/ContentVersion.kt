/*
 * Records the version date of one event's content in one locale; the nested holder carries the
 * adapter that turns that Date into a stored Long.
 */
package com.syrefen.db

import com.squareup.sqldelight.ColumnAdapter
import java.util.Date

data class ContentVersion (
  val eventId: Long,
  val contentLocale: String,
  val version: Date
) {

  class ContentVersionAdapter(
    val versionAdapter: ColumnAdapter<Date, Long>
  )

  override fun toString(): String {
    return """
  |ContentVersion [
  |  eventId: $eventId
  |  contentLocale: $contentLocale
  |  version: $version
  |]
  """.trimMargin()
  }
}
