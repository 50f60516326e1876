/*
 * Handles meeting notifications. On receipt, it turns the payload into a local meeting and
 * attendee, records the notification id, updates the stored meeting and posts a message-style
 * notification. On click, it opens the attendee's meeting tab, or shows an error dialog when the
 * notification belongs to an event or profile that is not current. Both paths read profileId and
 * eventId from the notification's extra and return silently if either is missing.
 */
package com.syrefen.service.notifications

import android.content.Context
import com.clean.country.R
import com.syrefen.AttendeeNavigator
import com.syrefen.app.EventIdStore
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.attendees.data.AttendeeRepository
import com.syrefen.db.AttendeeItem
import com.syrefen.meetings.data.Meeting
import com.syrefen.meetings.data.MeetingDao
import com.syrefen.meetings.data.toLocalStatus
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationBuilder
import com.syrefen.notifications.NotificationHandler
import com.syrefen.notifications.addMessage
import com.syrefen.notifications.data.NotificationsRepository
import com.syrefen.notifications.data.meetingKey
import com.syrefen.openAttendee
import com.syrefen.profile.data.ProfileRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import formatting.NameFormatter
import java.util.Date

class NotificationHandlerMeeting(
        private val preferences: EventIdStore,
        private val events: EventsRepository,
        private val attendees: AttendeeRepository,
        private val profiles: ProfileRepository,
        private val notifications: NotificationsRepository,
        private val meetings: MeetingDao,
        private val presenter: NotificationBuilder,
        private val attendeesFeature: AttendeeNavigator
) : NotificationHandler<Notification.Meeting> {

  override suspend fun onNotificationReceived(context: Context, notification: Notification.Meeting) {
    val profileId = notification.extra?.profileId ?: return
    val eventId = notification.extra?.eventId ?: return
    // A status that toLocalStatus cannot map yields null here, so the notification is dropped
    // before anything is saved or shown.
    val localMeeting = toMeeting(notification, profileId, eventId) ?: return

    // The notification id is keyed by the attendee, not the meeting, so later notifications about
    // the same attendee share one key.
    notifications.save(notification.id, meetingKey(localMeeting.attendeeId))
    val attendee = toAttendeeEntity(notification, eventId)
    // The attendee record is written before the meeting update.
    attendees.saveAttendee(attendee)

    val data = MeetingAttendee(
        localMeeting,
        attendee.id,
        NameFormatter.format(attendee.firstName, attendee.lastName),
        attendee.thumbnail
    )
    // The meeting is stored under the profile, the attendee and its own id, taking the values just
    // built from the payload.
    meetings.updateMeeting(profileId, data.attendeeId, localMeeting.id, data.meeting)

    // The sender name is formatted from the attendee's names, and a null message becomes an empty
    // text. The timestamp is the time of receipt, not a time from the payload.
    presenter.configure(notification) { builder ->
      builder.addMessage(
          context,
          data.attendeeFullName,
          notification.message.orEmpty(),
          System.currentTimeMillis(),
          data.company,
          R.drawable.icon_attendee_56
      )
    }
  }

  override suspend fun onNotificationClicked(context: Context, notification: Notification.Meeting) {
    val eventId = notification.extra?.eventId ?: return
    val profileId = notification.extra?.profileId ?: return
    // The profile is fetched for the notification's event; null means no profile exists there.
    val currentProfile = profiles.getProfile(eventId)

    // The attendee can only be opened while the notification's event and profile are the current ones
    if (preferences.currentEventId != eventId || currentProfile == null || profileId != currentProfile.id) {
      val error = getWrongEventErrorMessage(context, eventId)

      // The dialog is built and shown on the main thread because this suspend function may run
      // elsewhere and Android views need the main thread.
      withContext(Dispatchers.Main) {
        val dialog = MaterialAlertDialogBuilder(context, 0)
            .setMessage(error)
            .setPositiveButton(R.string.common_ok, null)
            .create()
        dialog.show()
      }

      return
    }

    withContext(Dispatchers.Main) {
      // The attendee id and name come straight from the payload, and the screen opens on the
      // meeting tab.
      attendeesFeature.openAttendee(
          context,
          eventId,
          notification.payload.meeting.attendee.id,
          NameFormatter.format(notification.payload.meeting.attendee.firstName, notification.payload.meeting.attendee.lastName),
          AttendeeTabType.MEETING
      )
    }
  }

  /**
   * A missing event, or one with a null or "" title, gives the generic message. A titled event has
   * its title placed into the other string.
   */
  private suspend fun getWrongEventErrorMessage(context: Context, eventId: Long): CharSequence {
    val event = events.getEvent(eventId)
    val title = event?.title

    return if (title.isNullOrEmpty()) context.getString(R.string.meetings_alert_error_event_login_empty)
    else context.getString(R.string.meetings_alert_error_event_login, title)
  }

  private class MeetingAttendee(
      val meeting: Meeting,
      val attendeeId: Long,
      val attendeeFullName: String,
      val company: String?
  )

  /**
   * The attendee is tied to eventId from the notification's extra, while every other field comes
   * from the payload's attendee.
   */
  private fun toAttendeeEntity(notification: Notification.Meeting, eventId: Long) = AttendeeItem(
      notification.payload.meeting.attendee.id,
      eventId,
      notification.payload.meeting.attendee.externalId,
      notification.payload.meeting.attendee.firstName,
      notification.payload.meeting.attendee.lastName,
      notification.payload.meeting.attendee.company,
      notification.payload.meeting.attendee.position,
      notification.payload.meeting.attendee.thumbnail,
      false
  )

  /**
   * This returns null when the status has no local equivalent. Otherwise a null updatedAt becomes
   * Date(0), the epoch, and a missing location gives a null id and table name and an empty name.
   */
  private fun toMeeting(notification: Notification.Meeting, profileId: Long, eventId: Long) =
      toLocalStatus(notification.payload.meeting.status)?.let {
        Meeting(
            notification.payload.meeting.id,
            eventId,
            notification.payload.meeting.attendee.id,
            profileId,
            it,
            notification.payload.meeting.comment,
            notification.payload.meeting.date,
            updatedDate = notification.payload.meeting.updatedAt ?: Date(0),
            lastSeenDate = null,
            locationId = notification.payload.meeting.location?.id,
            locationName = notification.payload.meeting.location?.name.orEmpty(),
            locationTableName = notification.payload.meeting.location?.tableName
        )
      }
}
