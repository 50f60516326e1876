/*
 * Runs the request-pin screen. It holds the attached view, maps input types to titles and contact
 * types, and runs registration through the model in a coroutine scope. onRegisterButtonClicked
 * shows progress, waits for model.register, and then opens the pin screen, shows a premoderation
 * notice or reports an error. detach cancels running work and drops the view, so view updates stop
 * until the next attach.
 */
package com.syrefen.auth.requestpin

import android.content.Context
import app.auth.AppStrings
import com.syrefen.api.errorMessage
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.AuthProfile
import com.syrefen.api.mobile.entities.RegisterResponse
import com.syrefen.auth.common.logininput.LoginInput
import com.syrefen.ioScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

internal class AuthRequestPinPresenter(
    private val context: Context,
    private val model: AuthRequestPinModel,
    private val router: AuthRequestPinRouter
) : AuthRequestPinPresenterContract {

    /**
     * Null while detached; updateTitle then does nothing and onRegisterButtonClicked returns at
     * once.
     */
    private var view: AuthRequestPinView? = null

    private val scope = ioScope()

    /**
     * Launched as a child of scope when the premoderation message is closed.
     */
    private fun onConfirmPremoderation() {
        scope.launch { model.confirmPremoderation() }
    }

    override fun onConfirmClicked() {
        model.confirm()
    }

    override fun updateTitle(type: LoginInput.InputType) {
        view?.setTitle(
            when (type) {
                LoginInput.InputType.LOGIN -> AppStrings.auth_enter_login_title
                LoginInput.InputType.PHONE -> AppStrings.auth_enter_phone_title
            }
        )
    }

    override fun attach(view: AuthRequestPinView) {
        this.view = view
    }

    override fun onRegisterButtonClicked(login: String, type: LoginInput.InputType) {
        // The view is captured here, so the coroutine keeps updating this same instance for its
        // whole run.
        val v = view ?: return

        scope.launch {
            v.showProgress()

            try {
                // LOGIN maps to an EMAIL contact and PHONE to a PHONE contact, both carrying the
                // raw login text.
                val contact = when (type) {
                    LoginInput.InputType.LOGIN -> AuthProfile.Contact(AuthProfile.Contact.Type.EMAIL, login)
                    LoginInput.InputType.PHONE -> AuthProfile.Contact(AuthProfile.Contact.Type.PHONE, login)
                }

                val response = model.register(contact)
                // Progress is hidden before any branch, so the inputs are unlocked whether the
                // result moves to the pin screen or shows a dialog.
                v.hideProgress()
                when (response) {
                    is RegisterResponse.Success -> {
                        // The attendee id from the response and the contact just sent go on to the
                        // pin screen.
                        router.openPinScreen(AuthPinRequest.AttendeeId(response.attendeeId), AuthPinResponse.Success(contact))
                    }

                    is RegisterResponse.Premoderation -> {
                        v.showMessage(context.getString(AppStrings.auth_signup_pending)) {
                            onConfirmPremoderation()
                        }
                    }

                    is RegisterResponse.Unknown -> {
                        v.showMessage(context.getString(AppStrings.error_api))
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancel from detach ends the coroutine instead of showing up
                // as an error message.
                throw e
            } catch (e: Throwable) {
                // Any other failure, including one thrown by model.register, unlocks the inputs
                // and shows the error's text.
                v.hideProgress()
                v.showMessage(e.errorMessage(context))
            }
        }
    }

    override fun detach() {
        // Only the children are cancelled: the cached view attaches again after the country picker.
        scope.coroutineContext.cancelChildren()
        view = null
    }
}
