/*
 * Turns view clicks into router calls, and loads model data first where the destination needs it.
 * It also pushes the model's row stream to the bound view. Until the first bind, view is null, so
 * onLanguageClicked does nothing. unbind cancels only child jobs, so a later bind can launch a new
 * collector in the same scope.
 */
package com.syrefen.profile.ui.settings

import com.syrefen.ioScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SettingsPresenter(
  private val model: SettingsModelContract,
  private val router: SettingsRouter
) : SettingsPresenterContract {

  private val scope: CoroutineScope = ioScope()

  private var view: SettingsScreen? = null

  override fun onPrivacyPolicyClicked() {
    scope.launch { router.openUrl(model.getPrivacyPolicyText()) }
  }

  override fun onLanguageClicked() {
    view?.showLanguageSelector()
  }

  override fun onAboutClicked() = router.openAbout()

  override fun onLanguageSettingsClicked() = router.openAppSettings()

  override fun onNotificationsClicked() {
    // Destructuring binds component1 to phone and component2 to email, and the router takes email
    // first.
    scope.launch { val (phone, email) = model.getNotificationSettings(); router.openNotifications(email, phone) }
  }

  override fun onFeaturesClicked() = router.openFeatures()


  override fun bind(view: SettingsScreen) {
    this.view = view

    model.observeItems()
      .onEach(view::render)
      .launchIn(scope)
  }

  // Cancels running work but keeps the scope usable for the next bind
  override fun unbind() = scope.coroutineContext.cancelChildren()

  override fun onBackPressed() = router.close()
}
