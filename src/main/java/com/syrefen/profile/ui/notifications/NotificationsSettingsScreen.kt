/*
 * Display operations the presenter calls on the view: loading and error states, per-channel rows
 * with their switches, save progress in the toolbar, dialogs and a header animation.
 */
package com.syrefen.profile.ui.notifications

internal interface NotificationsSettingsScreen {

  fun showLoading()

  fun hideLoading()

  fun showNetworkError()

  fun showGenericError()

  fun hideErrorView()

  fun showEmail(email: String, isEnabled: Boolean)

  fun showPhone(phone: String, isEnabled: Boolean)

  fun showPushes(isEnabled: Boolean)

  fun showQuestionPushes(isEnabled: Boolean)

  fun hideEmail()

  fun hidePhone()

  fun hideQuestionPushes()

  fun showMenuProgress()

  fun hideMenuProgress()

  fun showConfirmation()

  fun showMessage(message: CharSequence)

  fun playAnimation()
}
