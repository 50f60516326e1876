/*
 * Models each row the settings screen can show; only the privacy policy row carries text.
 */
package com.syrefen.profile.ui.settings

sealed interface SettingsItem {

  object NotificationsItem : SettingsItem

  object LanguageItem : SettingsItem

  object AboutItem : SettingsItem

  object FeaturesItem : SettingsItem

  data class PrivacyPolicy(val text: String) : SettingsItem
}
