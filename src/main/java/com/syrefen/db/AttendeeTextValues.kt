/*
 * Holds one text value of an attendee, naming which field it fills, in which locale and of which
 * type, with the text itself in value_.
 */
package com.syrefen.db

data class AttendeeTextValues(
	val attendeeId: Long,
	val fieldId: String,
	val locale: String,
	val type: String,
	val value_: String
) {
	override fun toString(): String =
		"""
        |AttendeeTextValues [
        |  attendeeId: $attendeeId
        |  fieldId: $fieldId
        |  locale: $locale
        |  type: $type
        |  value_: $value_
        |]
        """.trimMargin()
}
