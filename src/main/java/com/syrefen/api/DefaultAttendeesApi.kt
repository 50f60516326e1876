/*
 * Implements AttendeeApi by passing event token, locale, paging and query values straight to
 * MobileApi, except the URL-based overload, which reads from ContentApi. Each call runs inside
 * runApi, and results are returned as the API gives them apart from the by-ids lookup, which
 * merges several responses. The by-ids lookup uses async, so runApi's block must supply a
 * CoroutineScope receiver.
 */
package com.syrefen.api

import app.content.api.ContentApi
import apiconfig.MobileApi
import apiconfig.getChatsAttendees
import com.syrefen.api.common.runApi
import com.syrefen.api.mobile.entities.Attendee
import com.syrefen.api.mobile.entities.Attendees
import com.syrefen.api.mobile.entities.AttendeesRequest
import com.syrefen.api.mobile.entities.ChatsAttendees
import com.syrefen.api.mobile.entities.Page
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DefaultAttendeesApi(
    private val api: MobileApi,
    private val contentApi: ContentApi,
) : AttendeeApi {
    override suspend fun getAttendees(
        eventToken: String,
        locale: String,
        page: Int,
        size: Int,
        query: String,
    ): Page<Attendees.Item> = runApi {
        api.getAttendeesPage(
            authToken = eventToken,
            acceptLanguage = locale,
            page = page,
            size = size,
            query = query,
        )
    }

    override suspend fun getAttendeesByIds(
        eventToken: String,
        locale: String,
        attendeeIds: List<Long>,
    ): List<Attendees.Item> = runApi {
        // Ids are requested in chunks of 100, all chunks concurrently
        attendeeIds
            .chunked(100)
            .map { chunk ->
                async {
                    api
                        .getAttendeesByIds(
                            authToken = eventToken,
                            acceptLanguage = locale,
                            request = AttendeesRequest(attendeeIds = chunk),
                        ).items
                }
            }.awaitAll()
            .flatten()
    }

    override suspend fun getChatsAttendees(
        eventToken: String,
        roomId: String,
        page: Int,
        size: Int,
        query: String,
    ): ChatsAttendees = runApi {
        // getChatsAttendees is an extension function imported from apiconfig, not a MobileApi
        // member.
        api.getChatsAttendees(
            token = eventToken,
            roomId = roomId,
            page = page,
            size = size,
            query = query,
        )
    }

    /**
     * Uses the full URL with ContentApi.getSpeakers, so no event token or locale is sent here.
     */
    override suspend fun getAttendees(url: String): List<Attendee> =
        runApi {
            contentApi
                .getSpeakers(fullUrl = url)
                .items
        }

    override suspend fun getAttendee(
        eventToken: String,
        locale: String,
        attendeeId: Long,
    ): Attendee = runApi { api.getAttendee(eventToken, locale, attendeeId) }
}
