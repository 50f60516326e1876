/*
 * Data source for the screen: the current contacts, plus suspending load and save of settings.
 */
package com.syrefen.profile.ui.notifications

import com.syrefen.api.mobile.entities.NotificationsSettings

internal interface NotificationsSettingsRepository {

  val phone: String?

  val email: String

  suspend fun loadSettings(): NotificationsSettings

  suspend fun saveSettings(settings: NotificationsSettings)
}
