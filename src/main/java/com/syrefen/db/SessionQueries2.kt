package com.syrefen.db

import ji.c_2
import ji.f_2
import java.util.Date

interface SessionQueries2 : f_2 {
	/**
	 * Swapping two Long or two Date arguments in a mapper still compiles, so argument order is the
	 * only guard.
	 */
	fun <T> querySessionsByFilters(
		eventId: Long,
		userId: String,
		type: FavoriteType,
		filterIds: Collection<Long>,
		archivedIds: Collection<Long>,
		styles: Collection<SessionStyle>,
		locale: String,
		searchDateFrom: Date,
		mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
	): c_2<T>

	fun <T> querySessionsByTagsAndSpeakers(
		eventId: Long,
		userId: String,
		type: FavoriteType,
		filterIds: Collection<Long>,
		locale: String,
		searchDateFrom: Date,
		searchQuery: String,
		tagIds: Collection<Long>,
		speakerIds: Collection<Long>,
		mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
	): c_2<T>

	fun <T> querySessionsByEntity(
		eventId: Long,
		userId: String,
		type: FavoriteType,
		filterIds: Collection<Long>,
		entityId: Long,
		locale: String,
		searchDateFrom: Date,
		mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
	): c_2<T>

	/**
	 * Unlike its siblings, filterIds and userId come before eventId here; positional callers must
	 * follow this order.
	 */
	fun <T> querySessionsByStyle(
		filterIds: Collection<Long>,
		userId: String,
		eventId: Long,
		type: FavoriteType,
		locale: String,
		styles: Collection<SessionStyle>,
		searchDateFrom: Date,
		mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
	): c_2<T>

	/**
	 * eventId and selectedEventId are separate arguments; nothing here ties them together.
	 */
	fun selectTagsForSession(sessionIds: Collection<Long>, eventId: Long, locale: String, selectedEventId: Long): c_2<ScheduleTag>
	fun <T> querySessions(
		eventId: Long,
		userId: String,
		type: FavoriteType,
		filterIds: Collection<Long>,
		locale: String,
		searchDateFrom: Date,
		mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
	): c_2<T>
	fun selectSpeakers(sessionIds: Collection<Long>, eventId: Long, locale: String): c_2<ScheduleSpeaker>
	/**
	 * Advertisement queries use a fifteen-argument mapper; same-typed neighbours such as the Int
	 * or String? slots can be swapped without a compile error.
	 */
	fun <T> queryAdvertisements(filterIds: Collection<Long>, eventId: Long, locale: String, searchDateFrom: Date, mapper:
		(Long, Long, String?, Date, Date, String?, Boolean, Int, String?, String?, Int, Int, AdvertisementOnTapAction?, AdvertisementBackgroundStyle, Long) -> T): c_2<T>

	/**
	 * Adds idType ahead of idEvent, both Long, so swapping them still compiles.
	 */
	fun <T> queryAdvertisementsByEvent(filterIds: Collection<Long>, idType: Long, idEvent: Long, locale: String, data: Date, mapper:
		(Long, Long, String?, Date, Date, String?, Boolean, Int, String?, String?, Int, Int, AdvertisementOnTapAction?, AdvertisementBackgroundStyle, Long) -> T): c_2<T>
	fun <T> queryAdvertisementsByTags(
		filterIds: Collection<Long>,
		eventId: Long,
		locale: String,
		searchDateFrom: Date,
		deviceId: String,
		cardIds: Collection<Long>,
		mapper: (Long, Long, String?, Date, Date, String?, Boolean, Int, String?, String?, Int, Int, AdvertisementOnTapAction?, AdvertisementBackgroundStyle, Long) -> T
	): c_2<T>

	fun countSessions(eventId: Long, deviceId: String): c_2<Long>
	fun countSessionsByIds(sessionIds: Collection<Long>, eventId: Long, deviceId: String): c_2<Long>
	fun selectSessionSummaries(ids: Collection<Long>, eventId: Long, locale: String): c_2<ScheduleLocation>
}
