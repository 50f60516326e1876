/*
 * Contract for checking and recording the meetings-time alert per event.
 */
package com.syrefen.attendees.ui.pager.common

interface MeetingsTimeAlertUseCase {

  suspend fun setMeetingsTimeAlertShown(eventId: Long)

  suspend fun shouldShowMeetingsTimeAlert(eventId: Long): Boolean
}
