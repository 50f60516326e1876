/*
 * Contract the settings view drives: the view attaches itself when it appears, then forwards back
 * presses, the toolbar save, dialog confirmation, error refresh and the four channel toggles here.
 */
package com.syrefen.profile.ui.notifications

internal interface NotificationsPresenter {

  fun attach(view: NotificationsSettingsScreen)

  fun detach()

  fun onBackPressed(): Boolean

  fun save()

  fun confirmAction()

  fun setEmailEnabled(isEnabled: Boolean)

  fun setSmsEnabled(isEnabled: Boolean)

  fun setPushesEnabled(isEnabled: Boolean)

  fun setQuestionPushesEnabled(isEnabled: Boolean)

  fun refresh()
}
