package com.syrefen.attendees.ui.details

/**
 * The attendee id is a String here, unlike the Long ids used elsewhere.
 */
interface AttendeeActions {
  /**
   * Routes user to the chat screen.
   */
  fun openChat(attendeeId: String, attendeeName: String)
}
