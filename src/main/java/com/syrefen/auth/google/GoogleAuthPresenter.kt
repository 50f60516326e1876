/*
 * Runs the Google sign-in screen. It passes lifecycle and activity-result events to the model and
 * streams the model's description state into the bound screen. It also turns the result of
 * authorizing a social token into either a post-auth action or an error dialog. unbind cancels
 * every coroutine launched on the shared scope and drops the screen.
 */
package com.syrefen.auth.google

import android.app.Activity.RESULT_CANCELED
import android.content.Context
import android.content.Intent
import app.auth.R
import com.syrefen.api.errorMessage
import com.syrefen.auth.common.showMessageDialog
import com.syrefen.auth.common.buildInvalidEmailDomainMessage
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.selectmethod.social.SocialAuthMethod
import com.syrefen.auth.service.AuthException
import com.syrefen.ioScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import java.util.concurrent.CancellationException

class GoogleAuthPresenter constructor(
    private val context: Context,
    private val model: GoogleAuthModelContract,
    private val router: GoogleAuthRouter,
    private val authActionHandler: (PostAuthAction) -> Unit
) : GoogleAuthPresenterApi {

    /**
     * Null until bind and again after unbind, so callbacks either use safe calls or return early
     * when no screen is bound.
     */
    private var view: GoogleAuthScreen? = null
    private val scope = ioScope()

    override fun onStart() {
        model.onStart()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        model.onActivityResult(requestCode, resultCode, data)
        // Only a cancelled result clears the spinner here. Other outcomes leave it shown until
        // onAuthSuccess's error branch or the screen's own error or cancel callbacks hide it.
        if (resultCode == RESULT_CANCELED) {
            view?.hideProgress()
        }
    }

    override fun onStop() {
        model.onStop()
    }

    override fun bind(view: GoogleAuthScreen) {
        this.view = view
        // flowOn moves only the upstream state production to IO. Collection keeps running until
        // unbind cancels the scope.
        model.state
            .flowOn(Dispatchers.IO)
            .onEach { view.setDescription(it) }
            .launchIn(scope)
    }

    override fun onAuthClicked() {
        scope.launch {
            view?.showProgress()
            model.resetAuthState()
        }
    }

    override fun onAuthSuccess(token: SocialAuthMethod.SocialAuthToken) {
        // Copying the field into a local gives a stable non-null reference for the whole
        // coroutine. With no screen bound, the token is dropped.
        val view = view ?: return
        scope.launch {
            view.showProgress()
            try {
                val action = model.authorize(token)
                authActionHandler(action)
            } catch (error: Throwable) {
                // Rethrowing stops coroutine cancellation, for example from unbind, from being
                // reported as an authorization failure.
                if (error is CancellationException) throw error
                Logger.log("GoogleAuth", "Unable to authorize: ${error.message}")
                view.hideProgress()
                when {
                    error is AuthException.UserBlocked -> view.showMessage(
                        context.getString(R.string.auth_error_blocked)
                    )

                    error is AuthException.OnModeration -> {
                        // The dialog action relaunches on the scope and opens the next screen only
                        // when the model reports no existing profile.
                        view.showMessage(context.getString(R.string.auth_error_on_moderation)) {
                            scope.launch {
                                if (!model.hasProfile()) router.openNextScreen()
                            }
                        }
                    }

                    error is AuthException.InvalidCredentials || error is AuthException.AuthNotAllowed -> {
                        view.showMessage(model.getInvalidCredentialsMessage())
                    }

                    error is AuthException.InvalidEmailDomain ->
                        view.showMessage(error.buildInvalidEmailDomainMessage(context))

                    else ->
                        view.showMessage(error.errorMessage(context))
                }
            }
        }
    }

    override fun unbind() {
        scope.coroutineContext.cancel()
        view = null
    }

    override fun onBackPressed(): Boolean {
        model.onBackPressed()
        return false
    }
}
