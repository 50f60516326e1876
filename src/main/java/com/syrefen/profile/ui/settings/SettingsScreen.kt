/*
 * The view side the presenter drives: row rendering and the language popup.
 */
package com.syrefen.profile.ui.settings

interface SettingsScreen {

  fun render(data: List<SettingsItem>)

  fun showLanguageSelector()
}
