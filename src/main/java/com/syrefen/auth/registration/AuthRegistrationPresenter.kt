/*
 * Drives the OTP request for registration. A tap on next launches a coroutine in a scope the
 * presenter owns, asks the model for an OTP, and then either hands the response to the router or
 * shows an error dialog on the view. attachView must come before onNextClicked, because a click
 * with no view attached is ignored. detachView cancels any request still running.
 */
package com.syrefen.auth.registration

import android.content.Context
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.isTooManyRequests
import com.syrefen.api.mobile.entities.AuthOtpResponse
import com.syrefen.auth.common.logininput.LoginInput.InputType
import com.syrefen.ioScope
import app.auth.AppStrings
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class AuthRegistrationPresenter(
  private val context: Context,
  private val model: RegistrationModel,
  private val router: RegistrationRouter
) : RegistrationPresenter {

  /**
   * One scope lasts as long as the presenter, and detachView cancels only its children, so
   * launches after a later attach still work.
   */
  private val scope = ioScope()
  private var view: RegistrationView? = null

  override fun attachView(view: RegistrationView) {
    this.view = view
  }

  override fun detachView() {
    scope.coroutineContext.cancelChildren()
    view = null
  }

  override fun onNextClicked(login: String, inputType: InputType) {
    // The view is captured here, so the coroutine keeps this instance even after detachView clears
    // the field.
    val view = view ?: return

    scope.launch {
      try {
        view.showProgress()
        when (val response = model.requestOtp(login, inputType)) {
          is AuthOtpResponse.Success,
          AuthOtpResponse.UserExists -> router.navigateToOtp(login, inputType, response)
          is AuthOtpResponse.Blocked -> view.showError(context.getString(AppStrings.error_too_many_requests))
          AuthOtpResponse.Unknown -> view.showError(context.getString(AppStrings.error_api))
        }
      } catch (e: CancellationException) {
        // Rethrown so that a request cancelled by detachView is never shown as an error.
        throw e
      } catch (t: Throwable) {
        val message = when {
          t.isTooManyRequests -> context.getString(AppStrings.error_too_many_requests)
          else -> t.errorMessage(context)
        }

        view.showError(message)
      } finally {
        // Runs on success, failure and cancellation alike, so the inputs are re-enabled in every
        // case.
        view.hideProgress()
      }
    }
  }

}
