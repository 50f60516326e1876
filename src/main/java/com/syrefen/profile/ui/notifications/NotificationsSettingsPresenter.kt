package com.syrefen.profile.ui.notifications

import android.content.Context
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.ApiException
import com.syrefen.api.mobile.entities.NotificationsSettings
import com.syrefen.ioScope
import phone.formatInternational
import logging.Logger as Logger2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationsSettingsPresenter constructor(
  private val context: Context,
  private val model: NotificationsSettingsRepository,
  private val router: SettingsRouter
) : NotificationsPresenter {

  private var view: NotificationsSettingsScreen? = null
  private val scope = ioScope()

  private val savedSettings = MutableStateFlow<NotificationsSettings?>(null)
  private val editedSettings = MutableStateFlow<NotificationsSettings?>(null)

  private fun loadSettings() {
    val view = view ?: return
    view.hideErrorView()
    view.showLoading()
    // Cancels any earlier load, and any save still running, so only the latest request writes to
    // the state and the view.
    scope.coroutineContext.cancelChildren()
    scope.launch {
      try {
        val notificationSettings = model.getSettings()
        // Both start out equal. Edits change only editedSettings, so any difference between the
        // two means unsaved changes.
        savedSettings.value = notificationSettings
        editedSettings.value = notificationSettings

        val email = model.email
        if (email.isNotBlank()) {
          view.showEmail(
            email = email,
            enabled = notificationSettings.isEmail
          )
        } else {
          view.hideEmail()
        }

        val phone = model.phone
        if (phone.isNotBlank()) {
          view.showPhone(
            phone = formatInternational(source = phone),
            enabled = notificationSettings.isSms
          )
        } else {
          view.hidePhone()
        }

        view.showPushes(enabled = notificationSettings.isPushes)

        val questionPushes = notificationSettings.questionPushes
        if (questionPushes != null) {
          view.showQuestionPushes(enabled = questionPushes)
        } else {
          view.hideQuestionPushes()
        }

        view.hideLoading()
        view.playAnimation()
      } catch (exception: Throwable) {
        // Cancellation must propagate rather than show an error. Detach cancels these coroutines
        // so they stop using the view captured above.
        if (exception is CancellationException) {
          throw exception
        }

        Logger2.error(TAG, "Unable to get notification settings: ${exception.message}")

        view.hideLoading()
        // An ApiException means the server answered, so the error is generic. Anything else is
        // treated as a connectivity failure.
        if (exception is ApiException) {
          view.showGenericError()
        } else {
          view.showNetworkError()
        }
      }
    }
  }

  override fun refresh() {
    loadSettings()
  }

  override fun save() {
    scope.launch {
      val savedSettings = savedSettings.value
      val editedSettings = editedSettings.value

      // The settings didn't load yet, or they are the same, just close the screen.
      if (savedSettings == null || editedSettings == null || savedSettings == editedSettings) {
        router.close()
        return@launch
      }

      try {
        view?.showMenuProgress()
        // Progress stays on until success closes the screen. Only the failure path hides it.
        model.setSettings(settings = editedSettings.copy())
        // Marking the edits as saved stops onBackPressed from asking for confirmation.
        this@NotificationsSettingsPresenter.savedSettings.value = editedSettings.copy()
        this@NotificationsSettingsPresenter.editedSettings.value = editedSettings.copy()
        router.close()
      } catch (exception: Throwable) {
        if (exception is CancellationException) {
          throw exception
        }

        Logger2.error(TAG, "Unable to save notification settings: ${exception.message}")

        view?.hideMenuProgress()
        view?.showMessage(message = exception.errorMessage(context = context))
      }
    }
  }

  override fun confirmAction() {
    router.close()
  }

  override fun setPushesEnabled(enabled: Boolean) {
    // Toggles made before the first load are ignored, since there is nothing to edit yet.
    val settings = editedSettings.value ?: return
    editedSettings.value = settings.copy(isPushes = enabled)
  }

  override fun setQuestionPushesEnabled(enabled: Boolean) {
    val settings = editedSettings.value ?: return
    editedSettings.value = settings.copy(questionPushes = enabled)
  }

  override fun setSmsEnabled(enabled: Boolean) {
    val settings = editedSettings.value ?: return
    editedSettings.value = settings.copy(isSms = enabled)
  }

  override fun setEmailEnabled(enabled: Boolean) {
    val settings = editedSettings.value ?: return
    editedSettings.value = settings.copy(isEmail = enabled)
  }

  override fun attach(view: NotificationsSettingsScreen) {
    this.view = view
    loadSettings()
  }

  override fun detach() {
    view = null
    scope.coroutineContext.cancelChildren()
  }

  override fun onBackPressed(): Boolean {
    // Before the settings load there is nothing unsaved, so the back press is not intercepted.
    val savedSettings = savedSettings.value ?: return false
    val editedSettings = editedSettings.value ?: return false

    if (savedSettings == editedSettings) {
      // The settings are the same, don't intercept the press
      return false
    }

    // Unsaved edits exist. confirmAction closes the screen without saving them.
    view?.showConfirmation()
    return true
  }

  private companion object {
    private const val TAG = "Notifications"
  }
}
