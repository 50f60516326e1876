/*
 * Decides whether a meetings-time alert should appear for an event, and records that it was shown.
 * Both methods run on Dispatchers.IO and turn the event id into a profile id through
 * ProfileRepository before calling MeetingDao. The check also needs stored credentials, the
 * default locale and the event settings before it reaches the DAO.
 */
package com.syrefen.attendees.ui.pager.common

import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.hasMeetingsComponent
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.meetings.data.MeetingDao
import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

internal class DefaultMeetingsTimeAlertUseCase(
  private val locales: EventLocalesStore,
  private val settings: EventSettingsStore,
  private val tokens: CredentialsStore,
  private val profiles: ProfileRepository,
  private val meetings: MeetingDao
) : MeetingsTimeAlertUseCase {

  /**
   * Stores the hidden flag under the profile id rather than the event id.
   */
  override suspend fun setMeetingsTimeAlertShown(eventId: Long) {
    withContext(Dispatchers.IO) {
      val profileEventId = profiles.getProfileId(eventId)
      meetings.setMeetingsHidden(profileEventId, true)
    }
  }

  override suspend fun shouldShowMeetingsTimeAlert(eventId: Long): Boolean {
    // Each failing check returns false at once through the components label, in this order: no
    // credentials, no meetings component in the settings, no profile event, then the DAO's answer.
    return withContext(Dispatchers.IO) components@{
      try {
        if (!tokens.hasCredentials(eventId)) {
          return@components false
        }

        // Settings are read in the event's default locale, so the locale lookup has to come first.
        val locale = locales.getDefaultLocale(eventId)
        val currentEventSettings: EventSettings = settings.getSettings(eventId, locale)

        if (!currentEventSettings.components.hasMeetingsComponent()) {
          return@components false
        }

        val profileEventId = profiles.getProfileId(eventId)

        // -1 means there is no event bound to the profile
        if (profileEventId == -1L) {
          return@components false
        }

        val hasMeetings = meetings.hasMeetings(profileEventId)
        return@components hasMeetings
      } catch (e: Throwable) {
        Logger.log("Attendees", "Unable to check whether meetings time dialog should be displayed or not: ${e.message}")
        false
      }
    }
  }
}
