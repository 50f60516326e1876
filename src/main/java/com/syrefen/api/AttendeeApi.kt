/*
 * Declares suspend calls that fetch an event's attendees: paged and sorted lists, lookups by ids,
 * chat attendees, a full list and a single attendee.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.Attendee
import com.syrefen.api.mobile.entities.Attendees
import com.syrefen.api.mobile.entities.ChatsAttendees
import com.syrefen.api.mobile.entities.Page

interface AttendeeApi {

    /**
     * Every value is required.
     */
    suspend fun getAttendees(
        eventId: String,
        date: String,
        page: Int,
        pageSize: Int,
        sort: String
    ): Page<Attendees.Item>

    /**
     * Returns a plain list for the given ids, not a page.
     */
    suspend fun getAttendeesByIds(
        eventId: String,
        date: String,
        ids: List<Long>
    ): List<Attendees.Item>

    suspend fun getChatsAttendees(
        eventId: String,
        date: String,
        page: Int,
        pageSize: Int,
        sort: String
    ): ChatsAttendees

    /**
     * This getAttendees overload takes only the event id, with no date or paging, and yields
     * Attendee instead of Attendees.Item.
     */
    suspend fun getAttendees(
        eventId: String
    ): List<Attendee>

    suspend fun getAttendee(
        eventId: String,
        date: String,
        attendeeId: Long
    ): Attendee
}
