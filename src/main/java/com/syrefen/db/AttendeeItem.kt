/*
 * Holds one attendee of an event in one locale: an optional name, company, position and thumbnail,
 * plus an authorized flag.
 */
package com.syrefen.db

data class AttendeeItem(
	val id: Long,
	val eventId: Long,
	val locale: String,
	val firstName: String?,
	val lastName: String?,
	val company: String?,
	val position: String?,
	val thumbnail: String?,
	val authorized: Boolean
) {
	/**
	 * trimMargin strips everything up to each bar, so every property prints on its own line and
	 * null ones print as null.
	 */
	override fun toString(): String =
		"""
        |AttendeeItem [
        |  id: $id
        |  eventId: $eventId
        |  locale: $locale
        |  firstName: $firstName
        |  lastName: $lastName
        |  company: $company
        |  position: $position
        |  thumbnail: $thumbnail
        |  authorized: $authorized
        |]
        """.trimMargin()
}
