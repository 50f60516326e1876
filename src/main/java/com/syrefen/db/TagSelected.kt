/*
 * Links a selected tag id to an event, and toString prints both.
 */
package com.syrefen.db

data class TagSelected(
	val tagId: Long,
	val eventId: Long
) {
	override fun toString(): String =
		"""
        |TagSelected [
        |  tagId: $tagId
        |  eventId: $eventId
        |]
        """.trimMargin()
}
