/*
 * Carries out the meeting details entry actions as navigation. Writing opens the attendee in the
 * chat tab, deleting shows the meeting locations screen, updating shows the date selection screen,
 * and closing acts as a back press on the hosting activity. The given context drives every step.
 */
package com.syrefen.meetings.ui.details

import android.content.Context
import com.syrefen.AttendeeNavigator
import com.syrefen.RecreateStrategy
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.meetings.ui.date.MeetingDateSelectionKey
import com.syrefen.meetings.ui.locations.list.MeetingLocationsKey
import activity.findActivity
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class MeetingDetailsRouter(private val context: Context)
    : EntryWriter, KoinComponent {

    /**
     * Lazy Koin injection: resolved on the first writeEntry, and never resolved if that method is
     * not called.
     */
    private val navigator by inject<AttendeeNavigator>()

    /**
     * attendeeName goes through to the navigator unchanged; RecreateStrategy.ONCE is always
     * passed.
     */
    override fun writeEntry(eventId: Long, meetingId: Long, attendeeName: String) =
            navigator.openAttendee(context, eventId, meetingId, attendeeName, AttendeeTabType.CHAT, RecreateStrategy.ONCE)

    /**
     * Despite the name, this removes nothing; it sets a MeetingLocationsKey for the same event and
     * meeting.
     */
    override fun deleteEntry(eventId: Long, meetingId: Long) =
            Flow.get(context).set(MeetingLocationsKey(eventId, meetingId))

    /**
     * Sets a MeetingDateSelectionKey for the same event and meeting on the context's Flow.
     */
    override fun updateEntry(eventId: Long, meetingId: Long) =
            Flow.get(context).set(MeetingDateSelectionKey(eventId, meetingId))

    override fun close() =
            context.findActivity().onBackPressed()

}
