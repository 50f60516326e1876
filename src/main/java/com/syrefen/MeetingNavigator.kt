/*
 * Declares meeting navigation: each create*Key method returns a Parcelable key, and its show or
 * open partner takes a Context plus the key's arguments, with showMeeting adding an optional
 * initiator.
 */
package com.syrefen

import android.content.Context
import android.os.Parcelable
import com.syrefen.meetings.MeetingAction

interface MeetingNavigator {

    fun createMeetingKey(profileId: Long): Parcelable

    fun showMeeting(context: Context, profileId: Long, initiatorId: Parcelable?)

    fun createMeetingActionKey(profileId: Long, attendeeId: Long, componentId: Long?, action: MeetingAction): Parcelable

    fun openMeetingAction(context: Context, profileId: Long, attendeeId: Long, componentId: Long?, action: MeetingAction)

}
