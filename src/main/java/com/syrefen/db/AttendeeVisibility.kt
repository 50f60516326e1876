/*
 * Pairs two flags of an attendee, refused and hidden, which toString prints.
 */
package com.syrefen.db

data class AttendeeVisibility(
	val refused: Boolean,
	val hidden: Boolean
) {
	override fun toString(): String =
		"""
        |AttendeeVisibility [
        |  refused: $refused
        |  hidden: $hidden
        |]
        """.trimMargin()
}
