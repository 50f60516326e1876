/*
 * Gives the presenter the privacy policy text, the notification contact details and a stream of
 * the rows to show.
 */
package com.syrefen.profile.ui.settings

import com.syrefen.profile.ui.notifications.NotificationsContacts
import kotlinx.coroutines.flow.Flow

interface SettingsModelContract {
  suspend fun getPrivacyPolicyText(): String
  suspend fun getNotificationSettings(): NotificationsContacts
  fun observeItems(): Flow<List<SettingsItem>>
}
