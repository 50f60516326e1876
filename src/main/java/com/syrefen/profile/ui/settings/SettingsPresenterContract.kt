package com.syrefen.profile.ui.settings

/**
 * What the settings view asks of its presenter.
 */
interface SettingsPresenterContract {
  fun onPrivacyPolicyClicked()

  fun onLanguageClicked()

  fun onAboutClicked()

  fun onLanguageSettingsClicked()

  fun onNotificationsClicked()

  fun onFeaturesClicked()

  fun bind(view: SettingsScreen)

  fun unbind()

  fun onBackPressed()
}
