/*
 * Serves reactive session lists for an event by joining each main session query with per-session
 * lookup data kept in memory. For every list method, three lookup queries (summaries, tags,
 * speakers) each become a flow of rows grouped by session id, and the three flows are combined
 * into one snapshot. Each snapshot builds a row mapper that the main query uses to attach those
 * lists to every row it returns. A change in any lookup table rebuilds the main query. A change in
 * the main query's own tables re-runs only that query. Equal consecutive results are dropped
 * before they reach collectors.
 */
package com.syrefen.data

import com.syrefen.db.FavoriteType
import com.syrefen.db.ScheduleLocation
import com.syrefen.db.ScheduleSpeaker
import com.syrefen.db.ScheduleTag
import com.syrefen.db.ScheduleItemQueries
import com.syrefen.db.SessionStyle
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import schedule.ScheduleItem.SessionItem

/**
 * Holds no state of its own apart from the generated query object. Every flow it returns is cold
 * and re-subscribes to the database each time it is collected.
 */
class DefaultScheduleSessionsRepository(
    private val schedule: ScheduleItemQueries
) : SessionDataSource {

    /**
     * Emits only favourited sessions for this device whose style is REPORT or EVENT, passing the
     * since date to the query. combine waits until all three lookup flows have emitted once, so
     * nothing arrives before the first full snapshot. Summary rows fill the locations slot because
     * of argument order: the first combined flow maps to SessionsData.locations. flatMapLatest
     * cancels the previous main-query flow whenever a new snapshot arrives, so items are never
     * built with stale lookup maps. The -1 tag argument is passed unchanged to the tag query.
     */
    override fun upcomingSessions(eventId: Long, locale: String, deviceId: String, groups: List<Long>, since: Date) =
        combine(
            schedule.selectSessionSummaries(groups, eventId, locale).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            schedule.selectTagsForSession(groups, eventId, locale, -1).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            schedule.selectSpeakers(groups, eventId, locale).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            ::SessionsData
        )
            .flatMapLatest { sessionsData ->
                schedule.selectFavoriteSessions(
                    groups = groups, deviceId = deviceId, eventId = eventId, favoritesType = FavoriteType.SESSION, locale = locale,
                    styles = listOf(SessionStyle.REPORT, SessionStyle.EVENT), since = since,
                    mapper = sessionsMapper(sessionsData.locations, sessionsData.speakers, sessionsData.tags)
                )
                    .asFlow()
                    .mapToList(Dispatchers.IO)
            }
            .distinctUntilChanged()

    /**
     * Same pipeline as upcomingSessions but with no favourite or style filter. The favourite flag
     * on each item is still resolved for this device.
     */
    override fun sessions(eventId: Long, locale: String, deviceId: String, groups: List<Long>, since: Date) =
        combine(
            schedule.selectSessionSummaries(groups, eventId, locale).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            schedule.selectTagsForSession(groups, eventId, locale, -1).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            schedule.selectSpeakers(groups, eventId, locale).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            ::SessionsData
        )
            .flatMapLatest { sessionsData ->
                schedule.selectSessions(
                    eventId = eventId, deviceId = deviceId, favoritesType = FavoriteType.SESSION, groups = groups,
                    locale = locale, since = since,
                    mapper = sessionsMapper(sessionsData.locations, sessionsData.speakers, sessionsData.tags)
                )
                    .asFlow()
                    .mapToList(Dispatchers.IO)
            }
            .distinctUntilChanged()

    /**
     * Runs the same lookup stage, then passes the free-text query and the location and speaker id
     * lists to the search query. Every keystroke that produces a new query string needs a new
     * call, because query is fixed for the lifetime of the returned flow.
     */
    override fun searchSessions(
        eventId: Long, locale: String, deviceId: String, query: String, groups: List<Long>,
        locationIds: List<Long>, speakerIds: List<Long>, since: Date
    ) =
        combine(
            schedule.selectSessionSummaries(groups, eventId, locale).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            schedule.selectTagsForSession(groups, eventId, locale, -1).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            schedule.selectSpeakers(groups, eventId, locale).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            ::SessionsData
        )
            .flatMapLatest { sessionsData ->
                schedule.searchSessions(
                    eventId = eventId, deviceId = deviceId, favoritesType = FavoriteType.SESSION, groups = groups,
                    locale = locale, since = since, query = query, locations = locationIds, speakers = speakerIds,
                    mapper = sessionsMapper(sessionsData.locations, sessionsData.speakers, sessionsData.tags)
                )
                    .asFlow()
                    .mapToList(Dispatchers.IO)
            }
            .distinctUntilChanged()

    /**
     * Filters on a single tag by wrapping tagId in a one-element list. The styles list is
     * deliberately empty, unlike filteredSessions. How an empty styles list narrows or widens the
     * result is decided by selectFilteredSessions, not here.
     */
    override fun sessionsByTrack(eventId: Long, locale: String, deviceId: String, groups: List<Long>, tagId: Long, since: Date) =
        combine(
            schedule.selectSessionSummaries(groups, eventId, locale).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            schedule.selectTagsForSession(groups, eventId, locale, -1).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            schedule.selectSpeakers(groups, eventId, locale).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            ::SessionsData
        )
            .flatMapLatest { sessionsData ->
                schedule.selectFilteredSessions(
                    eventId = eventId, deviceId = deviceId, favoritesType = FavoriteType.SESSION, groups = groups,
                    tags = listOf(tagId), styles = emptyList(), locale = locale, since = since,
                    mapper = sessionsMapper(sessionsData.locations, sessionsData.speakers, sessionsData.tags)
                )
                    .asFlow()
                    .mapToList(Dispatchers.IO)
            }
            .distinctUntilChanged()

    /**
     * Shares selectFilteredSessions with sessionsByTrack but restricts styles to EVENT and FILLER.
     * This means the same tag ids can yield fewer items here than in the track view.
     */
    override fun filteredSessions(eventId: Long, locale: String, deviceId: String, groups: List<Long>, tagsIds: List<Long>, since: Date) =
        combine(
            schedule.selectSessionSummaries(groups, eventId, locale).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            schedule.selectTagsForSession(groups, eventId, locale, -1).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            schedule.selectSpeakers(groups, eventId, locale).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            ::SessionsData
        )
            .flatMapLatest { sessionsData ->
                schedule.selectFilteredSessions(
                    eventId = eventId, deviceId = deviceId, favoritesType = FavoriteType.SESSION, groups = groups,
                    tags = tagsIds, styles = listOf(SessionStyle.EVENT, SessionStyle.FILLER), locale = locale, since = since,
                    mapper = sessionsMapper(sessionsData.locations, sessionsData.speakers, sessionsData.tags)
                )
                    .asFlow()
                    .mapToList(Dispatchers.IO)
            }
            .distinctUntilChanged()

    /**
     * Skips the lookup stage entirely, since only a number is needed. mapToOne reads the query
     * with executeAsOne on each change, so the count query must return exactly one row. With no
     * rows or with several, the flow fails instead of emitting. distinctUntilChanged drops
     * re-emissions where the count is unchanged, for example an edit that alters a title but not
     * the number of sessions.
     */
    override fun sessionCount(eventId: Long, locale: String) = schedule
        .countSessions(eventId, locale)
        .asFlow()
        .mapToOne(Dispatchers.IO)
        .distinctUntilChanged()

    /**
     * Calls selectSessionsForLocation with positional arguments, so their order must match the
     * generated signature exactly. Swapping eventId and locationId would still compile, because
     * both are Long, but it would query the wrong rows.
     */
    override fun sessionsByLocation(eventId: Long, locale: String, deviceId: String, groups: List<Long>, locationId: Long, since: Date) =
        combine(
            schedule.selectSessionSummaries(groups, eventId, locale).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            schedule.selectTagsForSession(groups, eventId, locale, -1).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            schedule.selectSpeakers(groups, eventId, locale).asFlow().mapToList(Dispatchers.IO).map { it.groupBy { ls -> ls.sessionId } },
            ::SessionsData
        )
            .flatMapLatest { sessionsData ->
                schedule.selectSessionsForLocation(
                    eventId, deviceId, FavoriteType.SESSION, groups, locationId, locale, since,
                    sessionsMapper(sessionsData.locations, sessionsData.speakers, sessionsData.tags)
                )
                    .asFlow()
                    .mapToList(Dispatchers.IO)
            }
            .distinctUntilChanged()

    /**
     * One consistent snapshot of the three grouped lookups, keyed by session id, with each list
     * kept in query row order. For example, two summary rows with sessionId 7 give locations[7] a
     * list of two entries. As a data class its equality is structural, but flatMapLatest still
     * switches on every emission, even when the new snapshot equals the old one.
     */
    private data class SessionsData(
        val locations: Map<Long, List<ScheduleLocation>>,
        val tags: Map<Long, List<ScheduleTag>>,
        val speakers: Map<Long, List<ScheduleSpeaker>>
    )

    // Builds a session item, attaching the locations, speakers and tags found for its session id
    private fun sessionsMapper(
        locations: Map<Long, List<ScheduleLocation>>,
        speakers: Map<Long, List<ScheduleSpeaker>>,
        tags: Map<Long, List<ScheduleTag>>
    ) = { sessionId: Long, id: Long, title: String,
          startDate: Date, endDate: Date, description: String?,
          style: SessionStyle, imageId: Long?, favorite: Boolean ->
        SessionItem(
            id = id, sessionId = sessionId, title = title, startDate = startDate, endDate = endDate,
            locations = locations[sessionId] ?: emptyList(), imageId = imageId,
            speakers = speakers[sessionId] ?: emptyList(), tags = tags[sessionId] ?: emptyList(),
            description = description, style = style, favorite = favorite
        )
    }
}
