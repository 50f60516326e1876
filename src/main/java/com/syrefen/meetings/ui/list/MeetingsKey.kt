/*
 * Identifies the meetings screen for one meeting id as a parcelable Flow key. createView wires a
 * model and the private Router into a presenter on a new view, and the Router turns presenter
 * requests into Flow history changes or AttendeeNavigator calls. The id is the only state, so it
 * alone drives equality, hashing and the parcel.
 */
package com.syrefen.meetings.ui.list

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.AttendeeNavigator
import com.syrefen.openAttendee
import com.syrefen.attendees.AttendeeSearchType
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.flow.ViewKey
import com.syrefen.meetings.ui.intervals.MeetingIntervalsSettingsKey
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MeetingsKey(private val meetingId: Long) :
    ViewKey,
    Parcelable,
    KoinComponent {

    /**
     * Each call builds a fresh model, router and presenter, all bound to this key's meeting id.
     */
    override fun createView(context: Context) = MeetingsView(context).apply {
        val model = MeetingsModel(context, meetingId)
        val router = Router(context, meetingId)
        val presenter = MeetingsPresenter(model, router)

        this.presenter = presenter
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingsKey) return false

        // Equality and hashCode both use only meetingId, so two keys for the same meeting match as
        // history entries.
        return meetingId == other.meetingId
    }

    override fun hashCode(): Int {
        return meetingId.hashCode()
    }

    override fun toString() = "Meetings"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the id is written, so createFromParcel must read back exactly one long.
        out.writeLong(meetingId)
    }

    private class Router(
        private val context: Context,
        private val meetingId: Long
    ) : MeetingsListRouter, KoinComponent {

        /**
         * Resolved lazily through Koin on first use.
         */
        private val navigator: AttendeeNavigator by inject()

        override fun onBack() {
            Flow.get(context).set(MeetingIntervalsSettingsKey(meetingId))
        }

        override fun openMeetingById(attendeeId: Long, attendeeName: String) {
            navigator.openAttendee(
                context,
                meetingId,
                attendeeId,
                attendeeName,
                AttendeeTabType.MEETING
            )
        }

        override fun onClose() {
            navigator.searchAttendees(
                context,
                meetingId,
                AttendeeSearchType.MEETING_ATTENDEE
            )
        }
    }

    companion object CREATOR : Parcelable.Creator<MeetingsKey> {

        override fun createFromParcel(source: Parcel): MeetingsKey =
            MeetingsKey(source.readLong())

        override fun newArray(size: Int): Array<MeetingsKey?> = arrayOfNulls(size)
    }
}
