/*
 * Drives the PIN entry screen of the sign-in flow. On attach it fills the static texts, starts
 * recaptcha and watches PIN input, submitting once the trimmed input reaches the model's PIN
 * length. Each submission runs in a job held in authJob, which also keeps a second submission from
 * starting while one is running. A captcha-required error fetches a token and submits again, while
 * other errors clear the input and show a dialog. Resending the PIN restarts a countdown that
 * keeps the send button disabled. All work runs in one io scope, and detachView cancels it and
 * stops recaptcha.
 */
package com.syrefen.auth.enterpin

import android.content.Context
import resources.AppStrings
import com.syrefen.app.EmptyScope
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.isTooManyRequests
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.Captcha
import com.syrefen.api.mobile.entities.Platform
import com.syrefen.auth.common.showMessageDialog
import com.syrefen.auth.common.buildInvalidEmailDomainMessage
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.service.AuthException
import com.syrefen.auth.service.Recaptcha
import com.syrefen.ioScope
import com.syrefen.ticker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * authActionHandler receives the PostAuthAction returned by a successful model.submitPin.
 */
internal class AuthEnterPinPresenter(
    private val context: Context,
    private val model: EnterPinModel,
    private val router: EnterPinNavigator,
    private val authActionHandler: (PostAuthAction) -> Unit,
) : EnterPinPresenter {

    /**
     * detachView cancels only the children of this scope and leaves the scope active, so the
     * presenter can be attached again.
     */
    private val scope = ioScope()
    private val recaptcha = Recaptcha(context, model.pinHint)

    /**
     * Null while detached; methods that need a view return early when it is null.
     */
    private var view: EnterPinViewContract? = null

    private var timerJob: Job? = null
    /**
     * While non-null, new PIN input is ignored, so only one submission runs at a time.
     */
    private var authJob: Job? = null

    override fun attachView(view: EnterPinViewContract) {
        this.view = view

        // Recaptcha starts in the background, so attachView does not wait for it.
        scope.launch {
            recaptcha.start()
        }

        view.screenName = (
            if (model.isSendPinAvailable) {
                "Auth: Enter existing ID"
            } else {
                "Auth: ID sent"
            }
        )
        view.setPinLength(model.pinLength)
        view.setDescription(model.getDescription())
        view.setTopHint(model.registerTitle)
        view.setBottomHint(model.subtitle)
        view.setRegisterButtonVisible(model.isSendPinAvailable)
        view.setSendPinButtonVisible(model.isOtpAutofillEnabled)

        // The title is set from a coroutine in the scope, so attachView does not wait on the
        // captcha check.
        scope.launch {
            view.setRegisterButtonTitle(
                if (model.isCaptchaRequired()) {
                    AppStrings.auth_enter_pin_register_alternative
                } else {
                    AppStrings.auth_enter_pin_register
                }
            )
        }

        // With pinLength 6, " 123456 " trims to six characters and is submitted, while "12345" is
        // dropped; input that arrives while authJob is set is dropped, not queued.
        view.observePin()
            .map(String::trim)
            .filter { it.length == model.pinLength }
            .filter { authJob == null }
            .onEach(::authorize)
            .launchIn(scope)

        // The null check keeps an existing countdown from restarting; detachView nulls timerJob,
        // so a later attach starts a new one.
        if (model.isOtpAutofillEnabled && timerJob == null) startTimer()
    }

    override fun onRegisterClicked() {
        model.pinState.authNoIdTapped()
        router.openSelectMethod()
    }

    override fun onResendClicked() {
        // The local copy keeps the coroutine on the view that was attached when the click
        // happened.
        val view = view ?: return

        scope.launch {
            model.pinState.authSendAgainTapped()
            view.showProgress()
            view.setSendPinButtonEnabled(false)

            try {
                val result = model.requestPin()

                view.hideProgress()
                view.setSendPinButtonEnabled(true)

                // Progress is hidden and the button re-enabled before branching, so each outcome
                // starts from an idle screen.
                when (result) {
                    is AuthPinResponse.Success -> {
                        view.clearPin()
                        // Success clears the old input and restarts the resend countdown,
                        // cancelling any running one.
                        startTimer()
                    }

                    is AuthPinResponse.Premoderation -> {
                        view.showErrorDialog(context.getString(AppStrings.auth_signup_pending)) {
                            confirmPremoderation()
                        }
                    }

                    is AuthPinResponse.Blocked -> {
                        view.showErrorDialog(context.getString(AppStrings.auth_error_blocked))
                    }

                    is AuthPinResponse.Deleted -> {
                        view.showErrorDialog(context.getString(AppStrings.auth_error_deleted))
                    }

                    is AuthPinResponse.NoContact -> {
                        view.showErrorDialog(context.getString(AppStrings.auth_error_no_contact))
                    }

                    is AuthPinResponse.Unknown -> {
                        view.showErrorDialog(context.getString(AppStrings.error_api))
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error("AuthEnterPin", "Unable to request pin: ${e.message}")

                view.hideProgress()
                view.setSendPinButtonEnabled(true)

                val error = if (e.isTooManyRequests) {
                    context.getString(AppStrings.auth_error_too_many_requests)
                } else {
                    e.errorMessage(context)
                }

                view.showErrorDialog(error)
            }
        }
    }

    override fun onDoneClicked() {
        model.reset()
    }

    /**
     * Returns false, so the back press is never consumed here.
     */
    override fun onBackPressed(): Boolean = false

    override fun detachView() {
        this.view = null

        // Stops the input observer, countdown, requests and premoderation calls; the fields are
        // then nulled so the authJob guard and timer check start clean on the next attach.
        scope.coroutineContext.cancelChildren()

        authJob?.cancel()
        authJob = null

        timerJob?.cancel()
        timerJob = null

        // Recaptcha is stopped from EmptyScope rather than from the presenter's scope.
        EmptyScope.launch {
            recaptcha.stop()
        }
    }

    /**
     * Does nothing while detached; each call replaces authJob with the new submission job.
     */
    private fun authorize(pin: String, captcha: String? = null) {
        val view = view ?: return
        authJob = scope.launch { submitPin(view, pin, captcha) }
    }

    private suspend fun submitPin(
        view: EnterPinViewContract,
        pin: String,
        captcha: String?,
    ) {
        view.showProgress()

        try {
            // A captcha token, when given, is sent as a Captcha tagged Platform.ANDROID.
            val action = model.submitPin(pin, captcha?.let { Captcha(it, Platform.ANDROID) })
            authActionHandler(action)
        } catch (e: CancellationException) {
            throw e
        } catch (e: AuthException.CaptchaRequired) {
            // Progress stays visible here, because requestCaptcha may start a new submission.
            requestCaptcha(view, pin)
        } catch (e: AuthException.CaptchaFailed) {
            // A rejected captcha is not retried; the input is cleared and an alert is shown.
            Logger.debug("AuthEnterPin", "Captcha validation failed. Captcha requested again.")
            view.hideProgress()
            clearInputAndShowAlert(view, context.getString(AppStrings.auth_error_suspicious_activity))
        } catch (e: Throwable) {
            Logger.error("AuthEnterPin", "Unable to authorize: ${e.message}")

            view.hideProgress()

            handleAuthError(view, e)
        } finally {
            // authJob is cleared only if it still refers to this coroutine: after a captcha retry,
            // authorize has already stored the new job, and clearing it would drop the guard.
            // NonCancellable lets this run even after cancellation.
            val job = currentCoroutineContext()[Job]
            withContext(NonCancellable) { if (authJob === job) authJob = null }
        }
    }

    private suspend fun requestCaptcha(view: EnterPinViewContract, pin: String) {
        val result = recaptcha.getToken()

        // A null or empty token is treated like rate limiting and shown as the too-many-requests
        // alert.
        if (result.isNullOrEmpty()) {
            Logger.debug("AuthEnterPin", "Captcha requested but recaptcha handle is not available")

            view.hideProgress()

            clearInputAndShowAlert(view, context.getString(AppStrings.auth_error_too_many_requests))
        } else {
            // The retry goes through authorize, so it is skipped if the view has detached in the
            // meantime.
            authorize(
                pin,
                captcha = result
            )
        }
    }

    /**
     * Most errors clear the input and show an alert; OnModeration instead shows a dialog whose
     * callback confirms premoderation.
     */
    private suspend fun handleAuthError(view: EnterPinViewContract, e: Throwable) {
        return when (e) {
            is AuthException.UserBlocked -> {
                clearInputAndShowAlert(view, context.getString(AppStrings.auth_error_blocked))
            }

            is AuthException.OnModeration -> {
                view.showErrorDialog(context.getString(AppStrings.auth_error_on_moderation)) {
                    confirmPremoderation()
                }
            }

            is AuthException.AuthNotAllowed -> {
                // The message comes from the model, not from string resources.
                clearInputAndShowAlert(view, model.getUserNotFoundErrorMessage() ?: "")
            }

            is AuthException.TooManyRequests -> {
                clearInputAndShowAlert(view, context.getString(AppStrings.auth_error_too_many_requests))
            }

            is AuthException.InvalidCredentials -> {
                clearInputAndShowAlert(view, context.getString(AppStrings.auth_enter_pin_incorrect_id))
            }

            is AuthException.InvalidEmailDomain -> {
                val errorString = e.buildInvalidEmailDomainMessage(context)
                clearInputAndShowAlert(view, errorString)
            }

            else -> {
                clearInputAndShowAlert(view, e.errorMessage(context))
            }
        }
    }

    /**
     * Clearing happens before the dialog, and the dialog callback returns focus to the PIN field.
     */
    private fun clearInputAndShowAlert(view: EnterPinViewContract, text: CharSequence) {
        view.clearPin()
        view.showErrorDialog(text) {
            view.focusPin()
        }
    }

    /**
     * The call runs in the presenter's scope, so a detach cancels it.
     */
    private fun confirmPremoderation() {
        scope.launch {
            model.confirmPremoderation()
        }
    }

    private fun startTimer() {
        val view = view ?: return

        // Cancelling first keeps two countdowns from updating the same button.
        timerJob?.cancel()
        timerJob = scope.launch { runTimer(view) }
    }

    private suspend fun runTimer(view: EnterPinViewContract) {
        val timeResendInSec = 60
        val timeResendInMs = timeResendInSec * 1000L

        view.setSendPinButtonEnabled(false)
        view.setResendButtonText(
            AppStrings.auth_enter_pin_resend_wait
        )

        // The wait text stays for 3 seconds before the countdown begins.
        delay(3000)

        val startValue = System.currentTimeMillis()

        // Elapsed ms maps to remaining seconds rounded up: elapsed 0 gives 60000/1000+1=61, 1000
        // gives 60, 59500 gives 1, and 60000 ends the flow.
        ticker(1000, 0)
            .map { System.currentTimeMillis() - startValue }
            .takeWhile { it < timeResendInMs }
            .map { (timeResendInMs - it) / 1000 + 1 }
            .flowOn(Dispatchers.IO)
            .onCompletion {
                view.setSendPinButtonEnabled(true)
                view.setResendButtonText(AppStrings.auth_enter_pin_resend)
            }
            .collect { time ->
                view.setResendButtonText(
                    AppStrings.auth_enter_pin_resend_countdown,
                    time
                )
            }
    }
}
