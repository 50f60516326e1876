/*
 * Declares read queries for schedule sessions. Each query takes an event id, a time zone and a
 * locale, narrows by a list of type ids, and returns a Flow of SessionItem lists.
 */
package com.syrefen.data

import kotlinx.coroutines.flow.Flow
import schedule.ScheduleItem
import java.util.Date

interface SessionDataSource {

    fun upcomingSessions(
        eventId: RemoteId,
        timeZone: String,
        locale: String,
        types: List<Long>,
        currentDate: Date,
    ): Flow<List<ScheduleItem.SessionItem>>

    /**
     * currentDate defaults to Date(0), so callers may omit it here and in sessions.
     */
    fun filteredSessions(
        eventId: RemoteId,
        timeZone: String,
        locale: String,
        types: List<Long>,
        days: List<Long>,
        currentDate: Date = Date(0),
    ): Flow<List<ScheduleItem.SessionItem>>

    fun sessions(
        eventId: RemoteId,
        timeZone: String,
        locale: String,
        types: List<Long>,
        currentDate: Date = Date(0),
    ): Flow<List<ScheduleItem.SessionItem>>

    /**
     * Combines a text query with day, location and type id lists in one call.
     */
    fun searchSessions(
        eventId: RemoteId,
        timeZone: String,
        locale: String,
        query: String,
        types: List<Long>,
        days: List<Long>,
        locations: List<Long>,
        currentDate: Date,
    ): Flow<List<ScheduleItem.SessionItem>>

    fun sessionsByLocation(
        eventId: RemoteId,
        timeZone: String,
        locale: String,
        types: List<Long>,
        locationId: Long,
        currentDate: Date,
    ): Flow<List<ScheduleItem.SessionItem>>

    fun sessionsByTrack(
        eventId: RemoteId,
        timeZone: String,
        locale: String,
        types: List<Long>,
        trackId: Long,
        currentDate: Date,
    ): Flow<List<ScheduleItem.SessionItem>>

    /**
     * Emits a count scoped only by event and locale, with no time zone or type filter.
     */
    fun sessionCount(
        eventId: RemoteId,
        locale: String,
    ): Flow<Long>
}
