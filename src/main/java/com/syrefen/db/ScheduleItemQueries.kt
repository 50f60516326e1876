/*
 * All five session selects take a mapper of the same nine column types and return Query<T>, so one
 * row builder can serve the plain, filtered, search, location and favorite variants. The three
 * advertisement queries likewise share one fifteen-column mapper. Tags and speakers come back per
 * session id, so callers can attach them to sessions fetched earlier.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.util.Date

/**
 * The Schedule.sq queries: the schedule's sessions and advertisements, with their tags, speakers
 * and locations, and their counts.
 */
interface ScheduleItemQueries : Transacter {
	/**
	 * Adds groups, tags and styles filters to the event, device, favorites type, locale and since
	 * date that selectSessions takes.
	 */
	fun <T : Any> selectFilteredSessions(
		eventId: Long,
		deviceId: String,
		favoritesType: FavoriteType,
		groups: Collection<Long>,
		tags: Collection<Long>,
		styles: Collection<SessionStyle>,
		locale: String,
		since: Date,
		mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
	): Query<T>

	/**
	 * Adds a query string and location and speaker id collections, and takes no tags or styles.
	 */
	fun <T : Any> searchSessions(
		eventId: Long,
		deviceId: String,
		favoritesType: FavoriteType,
		groups: Collection<Long>,
		locale: String,
		since: Date,
		query: String,
		locations: Collection<Long>,
		speakers: Collection<Long>,
		mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
	): Query<T>

	/**
	 * Narrows to one locationId rather than a collection of locations.
	 */
	fun <T : Any> selectSessionsForLocation(
		eventId: Long,
		deviceId: String,
		favoritesType: FavoriteType,
		groups: Collection<Long>,
		locationId: Long,
		locale: String,
		since: Date,
		mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
	): Query<T>

	/**
	 * Unlike its siblings, groups and deviceId come before eventId here; positional callers must
	 * follow this order.
	 */
	fun <T : Any> selectFavoriteSessions(
		groups: Collection<Long>,
		deviceId: String,
		eventId: Long,
		favoritesType: FavoriteType,
		locale: String,
		styles: Collection<SessionStyle>,
		since: Date,
		mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
	): Query<T>

	/**
	 * eventId and selectedEventId are both Long, so positional callers must keep them in this
	 * order; each ScheduleTag row carries its sessionId for grouping.
	 */
	fun selectTagsForSession(sessionIds: Collection<Long>, eventId: Long, locale: String, selectedEventId: Long): Query<ScheduleTag>
	fun <T : Any> selectSessions(
		eventId: Long,
		deviceId: String,
		favoritesType: FavoriteType,
		groups: Collection<Long>,
		locale: String,
		since: Date,
		mapper: (Long, Long, String, Date, Date, String?, SessionStyle, Long, Boolean) -> T
	): Query<T>
	/**
	 * Each ScheduleSpeaker row carries its sessionId, so one call can serve many sessions.
	 */
	fun selectSpeakers(sessionIds: Collection<Long>, eventId: Long, locale: String): Query<ScheduleSpeaker>
	fun <T : Any> queryAdvertisements(filterIds: Collection<Long>, eventId: Long, locale: String, searchDateFrom: Date, mapper:
		(Long, Long, String, Date, Date, String?, Boolean, Int, String?, String?, Int, Int, AdvertisementOnTapAction, AdvertisementBackgroundStyle, Long) -> T): Query<T>

	/**
	 * Takes an extra idType, and its event id and date parameters are named idEvent and data.
	 */
	fun <T : Any> queryAdvertisementsByEvent(filterIds: Collection<Long>, idType: Long, idEvent: Long, locale: String, data: Date, mapper:
		(Long, Long, String, Date, Date, String?, Boolean, Int, String?, String?, Int, Int, AdvertisementOnTapAction, AdvertisementBackgroundStyle, Long) -> T): Query<T>
	/**
	 * Adds a deviceId and a cardIds collection to the queryAdvertisements parameters.
	 */
	fun <T : Any> queryAdvertisementsByTags(
		filterIds: Collection<Long>,
		eventId: Long,
		locale: String,
		searchDateFrom: Date,
		deviceId: String,
		cardIds: Collection<Long>,
		mapper: (Long, Long, String, Date, Date, String?, Boolean, Int, String?, String?, Int, Int, AdvertisementOnTapAction, AdvertisementBackgroundStyle, Long) -> T
	): Query<T>

	fun countSessions(eventId: Long, deviceId: String): Query<Long>
	/**
	 * Narrows countSessions to the given session ids; neither count takes a locale.
	 */
	fun countSessionsByIds(sessionIds: Collection<Long>, eventId: Long, deviceId: String): Query<Long>
	/**
	 * Returns ScheduleLocation rows for the given ids.
	 */
	fun selectSessionSummaries(ids: Collection<Long>, eventId: Long, locale: String): Query<ScheduleLocation>
}
