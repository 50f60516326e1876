/*
 * A row pairing an event id with a locale; toString prints both fields.
 */
package com.syrefen.db

data class CurrentLocale (
  val eventId: Long,
  val locale: String
) {
  override fun toString(): String {
    return """
  |CurrentLocale [
  |  eventId: $eventId
  |  locale: $locale
  |]
  """.trimMargin()
  }
}
