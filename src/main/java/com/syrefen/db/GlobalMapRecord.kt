package com.syrefen.db

data class GlobalMapRecord(
	val eventId: Long,
	val type: String?
) {
	/**
	 * The header reads GlobalMap, the table's name; type may print as null.
	 */
	override fun toString(): String =
		"""
        |GlobalMap [
        |  eventId: $eventId
        |  type: $type
        |]
        """.trimMargin()
}
