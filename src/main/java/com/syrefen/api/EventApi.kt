/*
 * Declares suspend calls for event data. Events can be searched with a request plus a
 * user-friendly code, or listed with an auth key, scheme and host. One event's time, version,
 * settings, strings, content info and schedule can be read. Every per-event read takes the event
 * id as a String, and content info also takes a language.
 */
package com.syrefen.api

import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.EventStrings
import com.syrefen.api.content.entities.Schedule
import com.syrefen.api.mobile.entities.Event
import com.syrefen.api.mobile.entities.EventContentInfo
import com.syrefen.api.mobile.entities.EventSearchRequest
import com.syrefen.api.mobile.entities.EventSearchResult
import com.syrefen.api.mobile.entities.EventTime
import com.syrefen.api.mobile.entities.EventVersion

interface EventApi {

    suspend fun searchEvents(request: EventSearchRequest, userFriendlyCode: String): EventSearchResult

    suspend fun getEvents(authKey: String, scheme: String, host: String): List<Event>

    suspend fun getEventTime(eventId: String): EventTime

    suspend fun getEventVersion(eventId: String): EventVersion

    suspend fun getEventSettings(eventId: String): EventSettings

    suspend fun getEventStrings(eventId: String): EventStrings

    suspend fun getEventContentInfo(eventId: String, language: String): EventContentInfo

    suspend fun getSchedule(eventId: String): Schedule
}
