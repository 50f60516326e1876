package com.syrefen.db

import ji.c_2
import ji.f_2

interface TagQueries : f_2 {
	fun insertTag(tag: Tag2)

	fun selectTag(eventId: Long, locale: String, serverId: Long): c_2<Tag2>

	fun countTags(eventId: Long, locale: String): c_2<Long>

	fun selectTagName(eventId: Long, serverId: Long, locale: String): c_2<String>

	fun updateTagSelection(eventId: Long, locale: String, cardIds: Collection<Long>)

	/**
	 * Has no serverId parameter, so the scope is event and locale, not one tag.
	 */
	fun deleteTag(eventId: Long, locale: String)
}
