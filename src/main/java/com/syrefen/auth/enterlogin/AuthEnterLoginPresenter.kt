/*
 * Runs the enter-login screen. On Next it requests a pin for the typed login in a coroutine, shows
 * progress, and either passes the request and response to the router or shows a message for the
 * account state. As the social auth listener, it authorizes a social token through the model and
 * hands the resulting PostAuthAction to onAuthorized. Failures in both flows become dialog
 * messages. The view exists only between attachView and onDestroy; onDestroy also cancels the
 * scope's children, while the scope itself stays usable for a later attach.
 */
package com.syrefen.auth.enterlogin

import android.content.Context
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.isNotFound
import com.syrefen.api.exception.isTooManyRequests
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.auth.common.showMessageDialog
import com.syrefen.auth.common.buildInvalidEmailDomainMessage
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.selectmethod.social.SocialAuthMethod
import com.syrefen.auth.service.AuthException
import com.syrefen.ioScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import logging.Logger
import resources.AppStrings

internal class AuthEnterLoginPresenter(
    private val context: Context,
    private val model: EnterLoginModel,
    private val router: EnterLoginRouter,
    private val onAuthorized: (PostAuthAction) -> Unit
) : EnterLoginPresenter {

    /**
     * Set by attachView and cleared by onDestroy; while it is null, the entry points return early,
     * so input before attach is dropped.
     */
    private var view: EnterLoginView? = null

    private val scope = ioScope()

    override fun onCloseClicked() {
        router.goBack()
    }

    override fun onNextClicked(login: String) {
        // Copied into a local so the coroutine keeps a non-null view even after the field is
        // cleared; cancellation from onDestroy is what stops that work.
        val view = view ?: return

        scope.launch {
            view.showProgress()

            try {
                val data = AuthPinRequest.Login(login = login)
                val result = model.requestPin(data)
                // Progress is hidden before the branch, so router navigation and every message
                // start with it off.
                view.hideProgress()

                // Success and NoContact both go to the router with the original request. The
                // Premoderation message offers onConfirmPremoderation as its action. Blocked,
                // Deleted and Unknown show text only.
                when (result) {
                    is AuthPinResponse.Success -> router.onPinResponse(data, result)

                    is AuthPinResponse.Premoderation ->
                        view.showMessage(context.getString(AppStrings.authErrorOnModeration), ::onConfirmPremoderation)

                    is AuthPinResponse.Blocked ->
                        view.showMessage(context.getString(AppStrings.authErrorBlocked))

                    is AuthPinResponse.Deleted ->
                        view.showMessage(context.getString(AppStrings.authErrorDeleted))

                    is AuthPinResponse.NoContact ->
                        router.onPinResponse(data, result)

                    is AuthPinResponse.Unknown ->
                        view.showMessage(context.getString(AppStrings.errorApi))
                }
            } catch (ce: CancellationException) {
                // Rethrown so that cancellation from onDestroy is not caught by the Throwable
                // branch and shown as an error.
                throw ce
            } catch (th: Throwable) {
                Logger.error("AuthEnterLogin", "Unable to request pin: ${th.message}")

                view.hideProgress()
                // Not-found and too-many-requests get their own texts; any other failure uses
                // errorMessage.
                view.showMessage(
                    when {
                        th.isNotFound -> model.getString(AppStrings.errorNotFound)

                        th.isTooManyRequests ->
                            context.getString(AppStrings.authErrorTooManyRequests)

                        else ->
                            th.errorMessage(context)
                    }
                )
            }
        }
    }

    override fun onCancel() {
    }

    override fun onSuccess(token: SocialAuthMethod.SocialAuthToken) {
        val view = view ?: return

        scope.launch {
            view.showProgress()

            try {
                // The model's PostAuthAction goes straight to onAuthorized.
                onAuthorized(model.authorizeSocial(token))
            } catch (ce: CancellationException) {
                throw ce
            } catch (th: Throwable) {
                Logger.error("AuthEnterLogin", "Unable to authorize: ${th.message}")

                view.hideProgress()
                // Blocked and moderation mirror the pin branches, and moderation again offers
                // confirmation. Invalid credentials and not-allowed share model.getString() with
                // its default argument. Any other failure falls back to errorMessage.
                when (th) {
                    is AuthException.UserBlocked ->
                        view.showMessage(context.getString(AppStrings.authErrorBlocked))
                    is AuthException.OnModeration ->
                        view.showMessage(context.getString(AppStrings.authErrorOnModeration), ::onConfirmPremoderation)
                    is AuthException.InvalidCredentials,
                    is AuthException.AuthNotAllowed ->
                        view.showMessage(model.getString())
                    is AuthException.InvalidEmailDomain ->
                        view.showMessage(th.buildInvalidEmailDomainMessage(context))
                    else ->
                        view.showMessage(th.errorMessage(context))
                }
            }
        }
    }

    /**
     * Failure callback from the social flow: it hides progress and shows the error text, and does
     * nothing when no view is attached.
     */
    override fun onError(throwable: Throwable) {
        val view = view ?: return
        view.hideProgress()
        view.showMessage(throwable.errorMessage(context))
    }

    override fun onDestroy() {
        this.view = null
        // Cancels running requests and the premoderation confirmation. Only the children are
        // cancelled: the cached view (the country picker's way back) attaches this presenter again.
        scope.coroutineContext.cancelChildren()
    }

    override fun attachView(view: EnterLoginView) {
        this.view = view
    }

    /**
     * Returns false, leaving back handling to the caller.
     */
    override fun onBackPressed() = false

    /**
     * Action for the premoderation message. It is launched in the scope, so onDestroy cancels it,
     * and its result is never reported to the view.
     */
    private fun onConfirmPremoderation() {
        scope.launch {
            model.confirmPremoderation()
        }
    }

    override fun onLogoutClicked() {
        model.clearCredentials()
    }

    override fun onSupportClicked() {
        model.openSupport()
    }
}
