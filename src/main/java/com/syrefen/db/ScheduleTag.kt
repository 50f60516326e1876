/*
 * Holds one tag's name, color and visibility as attached to the session named by sessionId.
 */
package com.syrefen.db

data class ScheduleTag(
	val name: String,
	val color: Int,
	val visibility: TagVisibility,
	val sessionId: Long
) {
	override fun toString(): String =
		"""
        |ScheduleTag [
        |  name: $name
        |  color: $color
        |  visibility: $visibility
        |  sessionId: $sessionId
        |]
        """.trimMargin()
}
