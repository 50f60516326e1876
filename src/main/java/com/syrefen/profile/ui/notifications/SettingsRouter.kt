package com.syrefen.profile.ui.notifications

/**
 * Leaves the notification settings screen.
 */
interface SettingsRouter {
  fun close()
}
