/*
 * Maps meeting navigation requests onto Flow screen keys. The open methods build a key and hand it
 * to the Flow found from the given context, while the create methods only build keys and leave
 * navigation to the caller.
 */
package com.syrefen.meetings

import android.content.Context
import android.os.Parcelable
import com.syrefen.MeetingNavigator
import com.syrefen.meetings.ui.details.MeetingDetailsKey
import com.syrefen.meetings.ui.intervals.MeetingIntervalsSettingsKey
import com.syrefen.meetings.ui.list.MeetingsKey
import flow.Flow

class MeetingsNavigatorImpl : MeetingNavigator {

    /**
     * Despite the name, this opens the interval settings screen for the meeting, not the details
     * screen; scope is passed through unchanged.
     */
    override fun showMeeting(context: Context, meetingId: Long, scope: Parcelable?) {
        Flow.get(context).set(
            MeetingIntervalsSettingsKey(meetingId, scope)
        )
    }

    /**
     * Reuses createMeetingActionKey, so both paths open the same details key for a given event,
     * attendee and action.
     */
    override fun openMeetingAction(context: Context, eventId: Long, attendeeId: Long, attendeeProfileId: Long?, action: MeetingAction) {
        Flow.get(context).set(createMeetingActionKey(eventId, attendeeId, attendeeProfileId, action))
    }

    override fun createMeetingActionKey(eventId: Long, attendeeId: Long, attendeeProfileId: Long?, action: MeetingAction): MeetingDetailsKey {
        return MeetingDetailsKey(eventId, attendeeId, attendeeProfileId, action)
    }

    override fun createMeetingKey(meetingId: Long) = MeetingsKey(meetingId)
}
