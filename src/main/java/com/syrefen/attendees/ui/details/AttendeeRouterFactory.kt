/*
 * Supplies the model's routers; each getter builds a new router from the stored context on every
 * access instead of caching one.
 */
package com.syrefen.attendees.ui.details

import android.content.Context
import com.syrefen.attendees.ui.details.info.AttendeeInfoRouter as InfoActions
import com.syrefen.attendees.ui.details.meetings.MeetingsActions

internal class AttendeeRouterFactory(private val context: Context) : AttendeeRouters {
  override val meetingRouter: MeetingsActions get() = AttendeeMeetingRouter(context)

  override val infoRouter: InfoActions get() = AttendeeInfoRouter(context)
}
