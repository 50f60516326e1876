/*
 * Holds one speaker of a session, with optional name, company and thumbnail; sessionId lets
 * speakers fetched for many sessions be sorted back to each one.
 */
package com.syrefen.db

data class ScheduleSpeaker(
	val id: Long,
	val firstName: String?,
	val lastName: String?,
	val company: String?,
	val thumbnail: String?,
	val sessionId: Long
) {
	override fun toString(): String =
		"""
        |ScheduleSpeaker [
        |  id: $id
        |  firstName: $firstName
        |  lastName: $lastName
        |  company: $company
        |  thumbnail: $thumbnail
        |  sessionId: $sessionId
        |]
        """.trimMargin()
}
