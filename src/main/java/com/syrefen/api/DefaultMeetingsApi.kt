/*
 * Implements MeetingApi as a thin adapter over MobileApi, where each suspend method makes exactly
 * one MobileApi call inside runApi and returns its result. Methods that return lists take one
 * field from the response and map a null field to an empty list, so those callers never receive
 * null. The class holds no state besides the injected mobileApi, so its methods need no particular
 * call order.
 */
package com.syrefen.api

import apiconfig.MobileApi
import apiconfig.getMeetingAvailableLocations
import com.syrefen.api.common.entities.formatDate
import com.syrefen.api.common.runApi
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

/**
 * Every method goes through this single private mobileApi, so swapping the MobileApi instance
 * changes all endpoints at once.
 */
internal class DefaultMeetingsApi(private val mobileApi: MobileApi) : MeetingApi {

    override suspend fun getAvailability(): MeetingsAvailability = runApi {
        mobileApi.getMeetingDaysAvailability()
    }

    override suspend fun getMeetingDate(
        profileId: Long,
        attendeeId: Long,
        locationId: Long?
    ): MeetingDate = runApi {
        mobileApi.suggestMeetingTime(profileId, attendeeId, locationId)
    }

    override suspend fun getMeetingDuration(): MeetingDuration = runApi {
        mobileApi.getMinTimeSlotInMinutes()
    }

    /**
     * The token is forwarded unchanged; if the response's meetings field is null, orEmpty turns it
     * into an empty list.
     */
    override suspend fun getMeetings(profileId: Long, token: String): List<Meeting> = runApi {
        mobileApi.getMeetings(profileId, token).meetings.orEmpty()
    }

    override suspend fun getLocations(): List<MeetingLocation> = runApi {
        mobileApi.getMeetingPlaces().locations.orEmpty()
    }

    override suspend fun getCurrentLocation(): MeetingLocation = runApi {
        mobileApi.suggestMeetingPlace()
    }

    override suspend fun getAllDayIntervals(): List<MeetingDayIntervals> = runApi {
        // The argument is fixed at true, so callers of getAllDayIntervals cannot choose another
        // value for it.
        mobileApi.getMeetingIntervals(true).intervals.orEmpty()
    }

    override suspend fun getLocationsForDate(fromDate: Date): List<MeetingLocation> = runApi {
        // The Date is turned into a string by formatDate with both flags false before being sent;
        // a null locations field yields an empty list.
        mobileApi.getMeetingAvailableLocations(fromDate.formatDate(false, false)).locations.orEmpty()
    }

    override suspend fun createMeeting(request: MeetingCreateRequest): MeetingCreateResponse =
        runApi {
            // Unlike the list getters, the whole response object is returned without unwrapping
            // any field.
            mobileApi.createMeeting(request)
        }

    override suspend fun cancelMeetings(meetingId: Long): MeetingsCancelResponse = runApi {
        mobileApi.cancelMeeting(meetingId)
    }

    /**
     * The result of setUserEnabledTime is discarded, so this method returns Unit, though the call
     * still runs inside runApi.
     */
    override suspend fun setDayIntervals(request: MeetingDaysIntervalsRequest) {
        runApi {
            mobileApi.setUserEnabledTime(request)
        }
    }

    override suspend fun getDayIntervals(attendeeId: Long): List<MeetingDayIntervals> = runApi {
        mobileApi.getUserEnabledTime(attendeeId).intervals.orEmpty()
    }

    override suspend fun getUnavailableIntervals(attendeeId: Long): List<MeetingUnavailableInterval> =
        runApi {
            mobileApi.getUserDisabledTime(attendeeId).intervals.orEmpty()
        }

    /**
     * Here the list comes from scheduledDays rather than an intervals field, again with null
     * mapped to an empty list.
     */
    override suspend fun getScheduledDays(attendeeId: Long): List<MeetingScheduledDay> = runApi {
        mobileApi.getUserBookedTime(attendeeId).scheduledDays.orEmpty()
    }

    override suspend fun coordinateMeeting(request: MeetingCoordinateRequest): MeetingCoordinateResponse =
        runApi {
            mobileApi.coordinateMeeting(request)
        }
}
