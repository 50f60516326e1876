/*
 * Classifies one slot start time against the API intervals and records in model.slotCache which
 * attendee that slot's meeting is with. The order of the when branches sets precedence, so a time
 * matching several intervals takes the first status that applies.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.meetings.ui.date.MeetingDateSelection.Status.AVAILABLE
import com.syrefen.meetings.ui.date.MeetingDateSelection.Status.AVAILABLE_CURRENT_MEETING
import com.syrefen.meetings.ui.date.MeetingDateSelection.Status.MEETING_SCHEDULED_BY_ATTENDEE
import com.syrefen.meetings.ui.date.MeetingDateSelection.Status.MEETING_SCHEDULED_BY_USER
import com.syrefen.meetings.ui.date.MeetingDateSelection.Status.UNAVAILABLE_BY_ATTENDEE
import com.syrefen.meetings.ui.date.MeetingDateSelection.Status.UNAVAILABLE_BY_USER
import com.syrefen.meetings.ui.date.MeetingDateSelectionModel.ApiData
import com.syrefen.meetings.ui.date.MeetingDateSelectionModel.TimeSlot

internal class SlotStatus(

    private val data: ApiData,

    private val model: MeetingDateSelectionModel

) : (Long) -> TimeSlot {

    override fun invoke(startTime: Long) : TimeSlot {

        // Only the first user-scheduled interval that contains the time is used, both for the
        // cache entry and for the status checks below.
        val attendeeMeeting = data.userScheduledIntervals.firstOrNull { interval ->

            model.isWithin(startTime, interval.startTime, interval.endTime)
        }

        if (attendeeMeeting != null) {

            // Remember which attendee the slot's meeting is with
            attendeeMeeting.attendeeId?.let { model.slotCache[startTime] = it }
        }

        return when {

            // Comparing against model.meetingId makes this branch win over every other interval
            // match.
            attendeeMeeting?.attendeeId != null
            &&
            attendeeMeeting.attendeeId == model.meetingId -> TimeSlot(startTime, AVAILABLE_CURRENT_MEETING)

            // Attendee-scheduled intervals outrank the user's own meeting: a time inside both gets
            // MEETING_SCHEDULED_BY_ATTENDEE.
            data.attendeeScheduledIntervals.any { interval ->

                model.isWithin(startTime, interval.startTime, interval.endTime)

            } -> {

                TimeSlot(startTime, MEETING_SCHEDULED_BY_ATTENDEE)
            }

            attendeeMeeting != null -> TimeSlot(startTime, MEETING_SCHEDULED_BY_USER)

            // Meetings are checked before unavailability, and the attendee's unavailability is
            // checked before the user's.
            data.attendeeUnavailableIntervals.any { interval ->

                model.isWithin(startTime, interval.startTime, interval.endTime)

            } -> {

                TimeSlot(startTime, UNAVAILABLE_BY_ATTENDEE)
            }

            data.userUnavailableIntervals.any { interval ->

                model.isWithin(startTime, interval.startTime, interval.endTime)

            } -> {

                TimeSlot(startTime, UNAVAILABLE_BY_USER)
            }

            else -> TimeSlot(startTime, AVAILABLE)
        }
    }
}
