/*
 * Loads and saves notification settings for the settings presenter, running every call on the IO
 * dispatcher. Loading returns the profile API's default settings. Saving sends the edited settings
 * to the API, converts the server's reply into a local record and writes that record to profile
 * storage. The API, repository and storage come from Koin injection.
 */
package com.syrefen.profile.ui.notifications

import com.syrefen.api.ProfileApi
import com.syrefen.api.mobile.entities.NotificationsSettings
import com.syrefen.profile.data.ProfileLocalStorage
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.toNotificationsSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class NotificationsSettingsModel(
  private val userId: Long,
  override val email: String,
  override val phone: String
) : NotificationsSettingsRepository, KoinComponent {

  private val api: ProfileApi by inject()

  private val repository: ProfileRepository by inject()

  private val storage: ProfileLocalStorage by inject()

  override suspend fun loadSettings(): NotificationsSettings {
    return withContext(Dispatchers.IO) { api.getDefaultNotificationSettings() }
  }

  override suspend fun saveSettings(settings: NotificationsSettings) {
    withContext(Dispatchers.IO) {
      val updatedSettings = api.updateNotificationSettings(request = settings)
      // The id looked up for userId becomes the record's eventId, while userId itself is passed as
      // profileId.
      val eventId = repository.getProfileId(eventId = userId)
      val updatedNotificationsSettings = updatedSettings.toNotificationsSettings(
        profileId = userId,
        eventId = eventId
      )
      storage.saveSettings(updatedNotificationsSettings)
    }
  }
}
