/*
 * Handles taps on meetings-time-settings notifications, and does nothing when one is received. A
 * tap opens the agenda when the notification's event and profile match the stored current event
 * and its profile; otherwise it shows an alert naming the notification's event. Repository lookups
 * run in the caller's context, and all UI work is switched to the main dispatcher.
 */
package com.syrefen.service.notifications

import android.content.Context
import com.clean.country.R
import com.syrefen.MeetingNavigator
import com.syrefen.app.EventIdStore
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationHandler
import com.syrefen.AgendaNavigation
import com.syrefen.profile.data.ProfileRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder as MaterialDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationHandlerMeetingsTimeSettings(
  private val preferences: EventIdStore,
  private val events: EventsRepository,
  private val profiles: ProfileRepository,
  private val meetings: MeetingNavigator
) : NotificationHandler<Notification.MeetingsTimeSettings> {

  override suspend fun onNotificationReceived(context: Context, notification: Notification.MeetingsTimeSettings) =
    Unit

  override suspend fun onNotificationClicked(context: Context, notification: Notification.MeetingsTimeSettings) {

    val notificationEventId = notification.eventId
    val notificationProfileId = notification.profileId
    val currentEventId = preferences.currentEventId
    // A null result means no profile exists for the current event, which sends the tap to the
    // alert branch.
    val currentProfileId = profiles.getProfile(currentEventId)

    // All three checks must pass, so a matching event with a different profile id still shows the
    // alert.
    if (notificationEventId == currentEventId && currentProfileId != null && notificationProfileId == currentProfileId.id) {
      withContext(Dispatchers.Main) {
        AgendaNavigation.openAgenda(meetings, context, notification.eventId)
      }
    } else {
      val message = getWrongEventErrorMessage(context, notificationEventId)
      withContext(Dispatchers.Main) {
        MaterialDialogBuilder(context, 0)
          .setMessage(message)
          .setPositiveButton(R.string.common_ok, null)
          .create()
          .show()
      }
    }

  }

  /**
   * Uses the generic message when the event is not found or its title is null or empty; otherwise
   * inserts the title.
   */
  private suspend fun getWrongEventErrorMessage(context: Context, eventId: Long): CharSequence {
    val event = events.getEvent(eventId)
    val eventTitle = event?.title
    return if (eventTitle.isNullOrEmpty()) {
      context.getString(R.string.meetings_alert_error_event_login_empty)
    } else {
      context.getString(R.string.meetings_alert_error_event_login, eventTitle)
    }
  }

}
