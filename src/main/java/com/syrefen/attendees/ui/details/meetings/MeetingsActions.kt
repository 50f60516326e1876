package com.syrefen.attendees.ui.details.meetings

import com.syrefen.meetings.MeetingAction

/**
 * Actions on meetings.
 */
interface MeetingsActions {

    /**
     * Reacts on a user's intention to send a message.
     *
     * @param meetingId An identifier of a meeting.
     * @param recipientId An identifier of a recipient.
     * @param message A message content.
     */
    fun sendMessage(meetingId: Long, recipientId: Long, message: String)

    /**
     * Reacts on a user's intention to decline a meeting.
     *
     * @param meetingId An identifier of a meeting.
     * @param userId An identifier of a user.
     */
    fun declineMeeting(meetingId: Long, userId: Long)

    /**
     * Reacts on a user's intention to perform an action on a meeting.
     *
     * @param meetingId An identifier of a meeting.
     * @param userId An identifier of a user.
     * @param attendeeId An identifier of an attendee.
     * @param action An action on a meeting.
     */
    fun performMeetingAction(meetingId: Long, userId: Long, attendeeId: Long, action: MeetingAction)

    /**
     * Reacts on a user's intention to cancel a meeting.
     *
     * @param meetingId An identifier of a meeting.
     * @param userId An identifier of a user.
     */
    fun cancelMeeting(meetingId: Long, userId: Long)
}
