/*
 * Drives a name-entry sign-in screen: the attached view's name stream is trimmed into lastName and
 * toggles the continue button, and onContinue looks up profiles for that name and routes the
 * result. Social sign-in tokens arrive through onSuccess, which exchanges them through the
 * repository and passes the resulting action to authActionHandler. All coroutines run in one scope
 * created with the presenter, which detachView cancels. attachView must run first, because
 * onContinue, onSuccess and onError return early while view is null.
 */
package com.syrefen.auth.selectmethod

import android.content.Context
import app.auth.R
import com.syrefen.api.errorMessage
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.common.buildInvalidEmailDomainMessage
import com.syrefen.auth.selectmethod.social.SocialAuthMethod
import com.syrefen.auth.service.AuthException
import com.syrefen.ioScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

internal class AuthSelectMethodPresenter(
    private val context: Context,
    private val model: SelectMethodRepository,
    private val router: ProfilesCallback,
    private val authActionHandler: (PostAuthAction) -> Unit,
) : SelectMethodPresenter {

    private var view: NameInputView? = null
    private val scope = ioScope()
    /**
     * Latest trimmed name; it stays null until the view's name flow first emits, so onContinue
     * does nothing before then.
     */
    private val lastName = MutableStateFlow<String?>(null)

    override fun attachView(view: NameInputView) {
        this.view = view

        // Trimming turns a name of only spaces into an empty string, e.g. "  " becomes "", which
        // keeps continue disabled.
        view.name().map {
            it.trim().toString()
        }.onEach { name ->
            lastName.value = name
            view.setContinueEnabled(name.isNotEmpty())
        }.launchIn(scope)
    }

    override fun detachView() {
        // Stops the name collection and any profile lookup or social sign-in still running in this
        // scope.
        scope.coroutineContext.cancel()
        view = null
    }

    override fun onContinue() {
        val view = view ?: return
        val name = lastName.value ?: return

        // Input and the button stay disabled while the lookup runs, so the same name is not
        // submitted again meanwhile.
        scope.launch {
            view.disableInput()
            view.setContinueEnabled(false)

            try {
                val profiles = model.loadProfiles(name)

                // A non-empty result routes onward; an empty result goes to router.onError only
                // when the repository reports no profiles at all, otherwise the form is cleared
                // and the repository's user name is shown.
                when {
                    profiles.isNotEmpty() -> router.onProfilesLoaded(name, profiles)

                    !model.hasProfiles() -> router.onError(name)

                    else -> {
                        view.enableInput()
                        view.clearName()
                        view.setContinueEnabled(false)
                        view.showMessage(model.getUserName())
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation from detachView ends the coroutine instead of
                // being shown as a search failure.
                throw e
            } catch (e: Throwable) {
                Logger.error("AuthSelectMethod", "Unable to search attendees: ${e.message}")

                // The typed name is kept, so re-enabling continue lets the same lookup be retried.
                view.setContinueEnabled(true)
                view.enableInput()

                view.showMessage(e.errorMessage(context))
            }
        }
    }

    override fun onCancel() {
    }

    override fun onSkip() {
        model.resetState()
    }

    override fun onCancel2() {
        model.clearCache()
    }

    override fun onBackPressed(): Boolean {
        model.release()
        return false
    }

    override fun onSuccess(token: SocialAuthMethod.SocialAuthToken) {
        val view = view ?: return

        scope.launch {
            view.disableInput()
            view.setContinueEnabled(false)

            try {
                val action = model.authenticateSocial(token)
                authActionHandler.invoke(action)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error("AuthSelectMethod", "Unable to authorize: ${e.message}")

                view.enableInput()
                // Continue follows the last entered name: null or empty leaves it disabled.
                view.setContinueEnabled(lastName.value?.isNotEmpty() ?: false)

                when (e) {
                    is AuthException.UserBlocked -> view.showMessage(context.getString(R.string.auth_error_blocked))

                    is AuthException.OnModeration -> view.showMessage(context.getString(R.string.auth_error_on_moderation)) {
                        // This lambda goes along with the moderation message and launches in the
                        // shared scope, calling router.onLoading only when the repository reports
                        // social sign-in as unavailable.
                        scope.launch {
                            if (!model.isSocialAvailable()) {
                                router.onLoading()
                            }
                        }
                    }

                    is AuthException.InvalidCredentials,
                    is AuthException.AuthNotAllowed,
                    -> view.showMessage(model.getUserName())

                    is AuthException.InvalidEmailDomain -> view.showMessage(e.buildInvalidEmailDomainMessage(context))

                    else -> view.showMessage(e.errorMessage(context))
                }
            }
        }
    }

    /**
     * Restores input after an externally reported failure, applying the same continue rule as
     * onSuccess.
     */
    override fun onError(throwable: Throwable) {
        val view = view ?: return

        view.enableInput()
        view.setContinueEnabled(lastName.value?.isNotEmpty() ?: false)
        view.showMessage(
            message = throwable.errorMessage(context)
        )
    }
}
