package com.syrefen.db

data class GlobalMap2(
	val eventId: Long,
	val type: String?
) {
	/**
	 * The header reads GlobalMap, without the 2; type may print as null.
	 */
	override fun toString(): String =
		"""
        |GlobalMap [
        |  eventId: $eventId
        |  type: $type
        |]
        """.trimMargin()
}
