/*
 * Declares tag operations over TagRecord rows: insert, look up by event, locale and serverId,
 * count, update selection from cardIds, and delete per event and locale.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface TagQueries : Transacter {
	fun insertTag(tag: TagRecord)

	fun selectTag(eventId: Long, locale: String, serverId: Long): Query<TagRecord>

	fun countTags(eventId: Long, locale: String): Query<Long>

	fun selectTagName(eventId: Long, serverId: Long, locale: String): Query<String>

	fun updateTagSelection(eventId: Long, locale: String, cardIds: Collection<Long>)

	fun deleteTag(eventId: Long, locale: String)
}
