/*
 * Implements EventApi by passing each call to one of two backends and keeps no state of its own.
 * Settings, schedule, strings and version are fetched from the content API by content path.
 * Search, event time, event info and the event list go to the mobile API. Every method runs inside
 * runApi, so whatever handling that helper applies is shared by all of them.
 */
package com.syrefen.api

import apiconfig.MobileApi
import apiconfig.getEventInfo
import app.content.api.ContentApi
import com.syrefen.api.common.runApi
import com.syrefen.api.common.sign
import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.EventStrings
import com.syrefen.api.content.entities.Schedule
import com.syrefen.api.mobile.entities.Event
import com.syrefen.api.mobile.entities.EventContentInfo
import com.syrefen.api.mobile.entities.EventSearchRequest
import com.syrefen.api.mobile.entities.EventSearchResult
import com.syrefen.api.mobile.entities.EventTime
import com.syrefen.api.mobile.entities.EventVersion

internal class DefaultEventsApi(private val mobileApi: MobileApi, private val contentApi: ContentApi) :
    EventApi {

    override suspend fun searchEvents(
        request: EventSearchRequest,
        locale: String
    ): EventSearchResult = runApi {
        // The signature covers the app public id and the search text joined with no separator,
        // e.g. "a1" and "x" sign "a1x", so changing either field changes the signature.
        mobileApi.searchEvents(
            sign(request.applicationPublicId + request.search),
            locale,
            request
        )
    }

    override suspend fun getEventSettings(contentPath: String): EventSettings =
        runApi { contentApi.getEventSettings(contentPath) }

    override suspend fun getSchedule(contentPath: String): Schedule =
        runApi { contentApi.getSchedule(contentPath) }

    override suspend fun getEventTime(apiToken: String): EventTime =
        runApi { mobileApi.getEventTime(apiToken) }

    override suspend fun getEventContentInfo(
        eventPublicId: String,
        locale: String
    ): EventContentInfo = runApi { mobileApi.getEventInfo(eventPublicId, locale) }

    override suspend fun getEventStrings(contentPath: String): EventStrings = runApi { contentApi.getEventStrings(contentPath) }

    override suspend fun getEventVersion(contentPath: String): EventVersion = runApi { contentApi.getEventVersion(contentPath) }

    override suspend fun getEvents(appPublicId: String, locale: String, density: String): List<Event> =
        runApi { mobileApi.getEvents(appPublicId, locale, density).events.orEmpty() }
}
