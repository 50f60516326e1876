/*
 * Declares suspend calls for meetings. Meetings are coordinated and created through request
 * objects from the operations package, listed per user and event, and cancelled per event.
 * Locations, availability, duration, scheduled days and unavailable intervals can be read, and day
 * intervals can be read or set. Id types differ between calls, so check each signature before
 * passing an id.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.Meeting
import com.syrefen.api.mobile.entities.MeetingDate
import com.syrefen.api.mobile.entities.MeetingDayIntervals
import com.syrefen.api.mobile.entities.MeetingDuration
import com.syrefen.api.mobile.entities.MeetingLocation
import com.syrefen.api.mobile.entities.MeetingScheduledDay
import com.syrefen.api.mobile.entities.MeetingUnavailableInterval
import com.syrefen.api.mobile.entities.MeetingsAvailability
import com.syrefen.api.mobile.entities.operations.MeetingCoordinateRequest
import com.syrefen.api.mobile.entities.operations.MeetingCoordinateResponse
import com.syrefen.api.mobile.entities.operations.MeetingCreateRequest
import com.syrefen.api.mobile.entities.operations.MeetingCreateResponse
import com.syrefen.api.mobile.entities.operations.MeetingDaysIntervalsRequest
import com.syrefen.api.mobile.entities.operations.MeetingsCancelResponse
import java.util.Date

interface MeetingApi {

    suspend fun coordinateMeeting(request: MeetingCoordinateRequest): MeetingCoordinateResponse

    /**
     * eventId is a String here but a Long in cancelMeetings, getScheduledDays,
     * getUnavailableIntervals and getDayIntervals.
     */
    suspend fun getMeetings(userId: Long, eventId: String): List<Meeting>

    suspend fun createMeeting(request: MeetingCreateRequest): MeetingCreateResponse

    suspend fun getLocations(): List<MeetingLocation>

    suspend fun getLocationsForDate(date: Date): List<MeetingLocation>

    /**
     * rangeFrom is a required Long and rangeTo a nullable one.
     */
    suspend fun getMeetingDate(userId: Long, rangeFrom: Long, rangeTo: Long?): MeetingDate

    suspend fun getCurrentLocation(): MeetingLocation

    suspend fun getAvailability(): MeetingsAvailability

    suspend fun cancelMeetings(eventId: Long): MeetingsCancelResponse

    suspend fun getMeetingDuration(): MeetingDuration

    suspend fun getScheduledDays(eventId: Long): List<MeetingScheduledDay>

    suspend fun getUnavailableIntervals(eventId: Long): List<MeetingUnavailableInterval>

    suspend fun getDayIntervals(eventId: Long): List<MeetingDayIntervals>

    /**
     * setDayIntervals returns nothing; getDayIntervals reads intervals for one event and
     * getAllDayIntervals takes no arguments.
     */
    suspend fun setDayIntervals(request: MeetingDaysIntervalsRequest)

    suspend fun getAllDayIntervals(): List<MeetingDayIntervals>
}
