/*
 * Declares attendee navigation: two methods build Parcelable keys for an attendee list or one
 * attendee, and two take a Context to start a search or open an attendee.
 */
package com.syrefen

import android.content.Context
import android.os.Parcelable
import com.syrefen.attendees.AttendeeSearchType
import com.syrefen.attendees.AttendeeTabType

interface AttendeeNavigator {

    fun createAttendeeListKey(eventId: Long, componentId: String): Parcelable

    fun createAttendeeKey(attendeeId: Long, componentId: String): Parcelable

    fun searchAttendees(context: Context, eventId: Long, searchType: AttendeeSearchType)

    fun openAttendee(
        context: Context,
        eventId: Long,
        attendeeId: Long,
        componentId: String,
        tab: AttendeeTabType,
        strategy: RecreateStrategy
    )
}
