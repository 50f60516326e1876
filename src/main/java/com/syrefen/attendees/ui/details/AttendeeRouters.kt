package com.syrefen.attendees.ui.details

import com.syrefen.attendees.ui.details.info.AttendeeInfoRouter as InfoActions
import com.syrefen.attendees.ui.details.meetings.MeetingsActions

/**
 * Supplies the action handlers for the meetings and info tabs.
 */
interface AttendeeRouters {
  /** Actions for the meetings tab. */
  val meetingRouter: MeetingsActions
  /** Actions for the info tab. */
  val infoRouter: InfoActions
}
