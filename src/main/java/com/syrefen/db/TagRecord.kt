package com.syrefen.db

import com.squareup.sqldelight.ColumnAdapter

/**
 * A tag of an event.
 *
 * @param serverId serverId associated to the tags.
 * @param eventId eventId associated to the event.
 * @param locale string identification for the language in which it is written.
 * @param name name for the tag.
 * @param color color associated to the tag.
 * @param visibility visibility of the tag.
 */
data class TagRecord(
	val serverId: Long,
	val eventId: Long,
	val locale: String,
	val name: String,
	val color: Int,
	val visibility: TagVisibility
) {
	/**
	 * Carries only visibilityAdapter; no other property of TagRecord has an adapter here.
	 */
	class TagAdapter(val visibilityAdapter: ColumnAdapter<TagVisibility, String>)

	/**
	 * The header reads Tag, the table's name, not TagRecord.
	 */
	override fun toString(): String =
		"""
        |Tag [
        |  serverId: $serverId
        |  eventId: $eventId
        |  locale: $locale
        |  name: $name
        |  color: $color
        |  visibility: $visibility
        |]
        """.trimMargin()
}
