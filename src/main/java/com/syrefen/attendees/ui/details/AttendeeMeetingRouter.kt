/*
 * Routes meetings-tab actions. Messaging sets an attendee key that opens the chat tab as the new
 * Flow navigation target. Meeting actions go to a lazily injected meeting navigator.
 */
package com.syrefen.attendees.ui.details

import android.content.Context
import com.syrefen.MeetingNavigator
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.attendees.ui.details.meetings.MeetingsActions
import com.syrefen.flow.RecreationAware.RecreationPolicy
import com.syrefen.meetings.MeetingAction
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A router for the attendees' meetings screen.
 */
internal class AttendeeMeetingRouter(private val context: Context) : MeetingsActions, KoinComponent {

  private val meetingService by inject<MeetingNavigator>()

  /**
   * Builds a key on the chat tab with RecreationPolicy.once() and navigates to it through
   * Flow.set.
   */
  override fun sendMessage(eventId: Long, attendeeId: Long, attendeeName: String) =
    Flow.get(context).set(
      AttendeeKey(eventId, attendeeId, attendeeName, AttendeeTabType.CHAT, RecreationPolicy.once())
    )

  /**
   * Shows the meeting screen with an action key built for INVITE, passing null as the third
   * argument.
   */
  override fun declineMeeting(eventId: Long, meetingId: Long) =
    meetingService.showMeeting(
      context, eventId,
      meetingService.createMeetingActionKey(eventId, meetingId, null, MeetingAction.INVITE)
    )

  override fun performMeetingAction(eventId: Long, attendeeId: Long, meetingId: Long, action: MeetingAction) =
    meetingService.openMeetingAction(context, eventId, attendeeId, meetingId, action)

  override fun cancelMeeting(eventId: Long, meetingId: Long) =
    meetingService.openMeetingAction(context, eventId, meetingId, null, MeetingAction.INVITE)
}
