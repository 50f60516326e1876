/*
 * Destinations and actions the presenter hands off outside the settings screen.
 */
package com.syrefen.profile.ui.settings

interface SettingsRouter {

  fun openNotifications(email: String, phone: String)

  fun openAppSettings()

  fun close()

  fun openUrl(url: String)

  fun openFeatures()

  fun openAbout()
}
