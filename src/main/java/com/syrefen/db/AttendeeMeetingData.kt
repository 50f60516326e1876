/*
 * Carries only an attendee's optional first name, last name and thumbnail, and toString prints
 * null for any that is absent.
 */
package com.syrefen.db

data class AttendeeMeetingData(
	val firstName: String?,
	val lastName: String?,
	val thumbnail: String?
) {
	override fun toString(): String =
		"""
        |AttendeeMeetingData [
        |  firstName: $firstName
        |  lastName: $lastName
        |  thumbnail: $thumbnail
        |]
        """.trimMargin()
}
