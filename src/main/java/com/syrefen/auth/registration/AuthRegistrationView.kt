/*
 * Custom vertical LinearLayout for the OTP-request screen. It inflates the login input and
 * toolbar, passes its window attach and detach to the presenter, and renders the presenter's
 * callbacks, showing progress by locking the inputs and errors as dialogs. Whoever builds it must
 * set all three presenters.
 */
package com.syrefen.auth.registration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syrefen.auth.common.logininput.LoginInputPresenterContract
import com.syrefen.auth.common.toolbar.ToolbarPresenter
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.flow.ScreenNamed
import com.syrefen.view.applyImePadding
import app.auth.AppStrings
import app.auth.databinding.LoginInputBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Screen to request OTP
 */
class AuthRegistrationView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
  RegistrationView, ViewLifecycleListener, ScreenNamed {

  /**
   * Must be assigned before the view is attached to a window, or onAttachedToWindow throws.
   */
  lateinit var presenter: RegistrationPresenter
  override val screenName = "Auth: Registration"

  /**
   * Inflated with this layout as the parent, so the login input and toolbar become its children.
   */
  private val binding = LoginInputBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = VERTICAL
    applyImePadding()
  }

  fun setLoginInputPresenter(presenter: LoginInputPresenterContract) {
    binding.loginInput.setPresenter(presenter)
  }

  fun setToolbarPresenter(presenter: ToolbarPresenter) {
    binding.toolbar.setPresenter(presenter)
  }

  override fun showProgress() {
    binding.loginInput.disableInputs()
  }

  override fun hideProgress() {
    binding.loginInput.enableInputs()
  }

  override fun showError(message: CharSequence) {
    // Each call builds a new dialog, and its OK button has no listener, so it only dismisses the
    // dialog.
    MaterialAlertDialogBuilder(context, 0)
      .setMessage(message)
      .setPositiveButton(AppStrings.button_ok, null)
      .create()
      .show()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    presenter.attachView(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    presenter.detachView()
  }

  override fun onViewAppeared() {
    // Focuses the login field once the screen appears.
    binding.loginInput.requestInputFocus()
  }

}
