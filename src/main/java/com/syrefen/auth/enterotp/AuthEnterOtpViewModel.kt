/*
 * Drives the one-time-code screen: header texts are built once from Params, code, countdown and
 * progress live in one StateFlow, and one-off outcomes go out through an event SharedFlow. A
 * one-minute countdown starts at construction and restarts after each resend. submitCode either
 * verifies the code against a held token or logs in with the code as the password. The choice
 * depends on loginState, which a successful resend replaces with a new token.
 */
package com.syrefen.auth.enterotp

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrefen.api.MobileAuthApi
import com.syrefen.api.exception.isTooManyRequests
import com.syrefen.api.mobile.entities.AuthOtp
import com.syrefen.api.mobile.entities.AuthOtpRequest
import com.syrefen.api.mobile.entities.AuthOtpResponse
import com.syrefen.api.mobile.entities.AuthOtpVerificationStatus
import com.syrefen.api.mobile.entities.AuthRequest
import com.syrefen.app.AppConfig
import com.syrefen.app.ResourceHelper
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.state.CloseAuthUseCase
import com.syrefen.auth.common.state.PostAuthActionUseCase
import com.syrefen.auth.service.AuthException
import com.syrefen.auth.service.AuthStateService
import com.syrefen.ticker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update
import res.AppColors
import app.auth.LoginStrings
import android.text.style.TypefaceSpan as FontFamilySpan

/**
 * Extends the lifecycle ViewModel, whose viewModelScope runs every coroutine here, and implements
 * the screen's interface of the same simple name, hence its full package.
 */
@Suppress("LongParameterList")
internal class AuthEnterOtpViewModel(
    private val resources: ResourceHelper,
    private val params: Params,
    appConfig: AppConfig,
    private val router: Navigator,
    private val authApi: MobileAuthApi,
    private val authService: AuthStateService,
    private val postAuthAction: PostAuthActionUseCase,
    private val closeAuth: CloseAuthUseCase,
) : ViewModel(), com.syrefen.auth.enterotp.ViewModel {

    private var timerJob: Job? = null
    /**
     * Replaced by resendCode after a successful request; title, description, isLoading and
     * resendSeconds read it only during construction and keep the initial mode.
     */
    private var loginState: LoginState = params.loginState

    override val title = resources.getString(
        when (loginState) {
            is LoginState.Existing -> LoginStrings.otpTitleLogin
            is LoginState.NewUser -> LoginStrings.otpTitleSignUp
        },
    )

    override val description = if (loginState is LoginState.Existing) {
        when (val login = params.login) {
            is Login.Email -> buildHint(LoginStrings.otpDescriptionLoginEmail, login.value)
            is Login.Phone -> buildHint(LoginStrings.otpDescriptionLoginPhone, login.value)
        }
    } else {
        when (val login = params.login) {
            is Login.Email -> buildHint(LoginStrings.otpDescriptionSignUpEmail, login.value)
            is Login.Phone -> buildHint(LoginStrings.otpDescriptionSignUpPhone, login.value)
        }
    }

    override val isLoading = loginState is LoginState.NewUser
    override val resendSeconds = when (loginState) {
        is LoginState.Existing -> appConfig.pinLength
        is LoginState.NewUser -> 6
    }
    override val isResendAvailable = params.login is Login.Phone

    override val state = MutableStateFlow(
        AuthEnterOtp.State(
            code = "",
            timer = AuthEnterOtp.State.Timer.Disabled,
            progress = AuthEnterOtp.State.Progress.IDLE,
        ),
    )

    /**
     * With no replay or extra buffer, emit waits for active collectors and drops the event if none
     * is collecting.
     */
    override val event = MutableSharedFlow<Event>()

    /**
     * Placed after state and timerJob because Kotlin runs initializers in text order, and
     * startTimer needs both initialized.
     */
    init {
        startTimer()
    }

    private fun buildHint(textRes: Int, value: String): SpannedString {
        val builder = SpannableStringBuilder()

        builder.append(resources.getString(textRes))

        val spans = listOf(
            FontFamilySpan(resources.getString(LoginStrings.otpValueFont)),
            ForegroundColorSpan(resources.getColor(AppColors.otpValue)),
        )
        // The range starts before the space, so the space and value are styled but the resource
        // text is not.
        val start = builder.length
        builder.append(" ")
        builder.append(value)

        spans.forEach { span ->
            builder.setSpan(span, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // We are interested in getting a decorated string
        return SpannedString(builder)
    }

    /**
     * Each tick turns elapsed milliseconds into remaining seconds plus one: 0 ms shows 61, 1500 ms
     * gives 58500/1000+1 = 59, and 59500 ms gives 1; at 60000 ms takeWhile ends the flow. Elapsed
     * time comes from the wall clock, so a late tick still shows the right value.
     */
    private fun startTimer() {
        val startDate = System.currentTimeMillis()

        // Cancels any earlier countdown so only one collector writes the timer.
        timerJob?.cancel()

        // Counts down the seconds left of a one-minute window
        timerJob = ticker(1000, 0)
            .map { System.currentTimeMillis() - startDate }
            .takeWhile { it < 60000 }
            .map { (60000 - it) / 1000 + 1 }
            .flowOn(Dispatchers.IO)
            .onEach { seconds ->
                state.update { it.copy(timer = AuthEnterOtp.State.Timer.Countdown(seconds)) }
            }
            .onCompletion {
                // Also runs when the job is cancelled by a restart or when viewModelScope is
                // cleared, so Expired shows briefly until a new countdown's first value arrives.
                state.update { it.copy(timer = AuthEnterOtp.State.Timer.Expired) }
            }
            .launchIn(scope = viewModelScope)
    }

    /**
     * Uses the code as the password for params.login; on success, the action postAuthAction
     * derives from the profile decides the navigation, otherwise each AuthException type maps to
     * its own event.
     */
    private suspend fun login(login: String, password: String) {
        withContext(Dispatchers.IO) {
            try {
                val profile = authService.login(params.info.eventId, AuthRequest.Login(login, password))
                val action = postAuthAction(params.info.eventId, profile)

                router.navigateAfterAuth(action)
            } catch (e: CancellationException) {
                // Rethrown before the Throwable catch so cancelling the screen's scope still stops
                // the coroutine; verifyOtp and resendCode do the same.
                throw e
            } catch (e: AuthException.UserBlocked) {
                event.emit(Event.Cancelled)
            } catch (e: AuthException.OnModeration) {
                // When the user cannot be authenticated due to awaiting moderation
                event.emit(
                    Event.Navigation {
                        // The block hands its own receiver and this screen's AuthInfo to
                        // confirmPremoderation in a new viewModelScope coroutine, not in the IO
                        // context the event was emitted from.
                        viewModelScope.launch { closeAuth.confirmPremoderation(this@Navigation, this@AuthEnterOtpViewModel.params.info) }
                    },
                )
            } catch (e: AuthException.TooManyRequests) {
                event.emit(Event.ResendRequested)
            } catch (e: AuthException.InvalidCredentials) {
                event.emit(Event.Verified)
            } catch (e: Throwable) {
                event.emit(e.toErrorEvent())
            }
        }
    }

    /**
     * Checks the code against the token held in loginState; only Success navigates, to name entry
     * with that token, while other statuses or errors become events.
     */
    private suspend fun verifyOtp(code: String, token: String) {
        withContext(Dispatchers.IO) {
            try {
                when (val result = authApi.verifyOtp(AuthOtp(code, token))) {
                    is AuthOtpVerificationStatus.Success -> router.navigateToEnterName(token, params.login)
                    is AuthOtpVerificationStatus.InvalidOtp -> event.emit(Event.Completed)
                    is AuthOtpVerificationStatus.Blocked -> event.emit(Event.Tick(result.timeout))
                    else -> event.emit(Event.Back)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                event.emit(e.toErrorEvent())
            }
        }
    }

    @Suppress("ThrowableNotThrown")
    private fun Throwable.toErrorEvent(): Event {
        return if (isTooManyRequests) Event.ResendRequested else Event.Failure(this)
    }

    override fun resendCode() {
        viewModelScope.launch {
            try {
                state.update { it.copy(progress = AuthEnterOtp.State.Progress.RESEND_BUTTON) }

                val response = withContext(Dispatchers.IO) {
                    val requestParams = when (val login = params.login) {
                        is Login.Email -> AuthOtpRequest.Email(login.value)
                        is Login.Phone -> AuthOtpRequest.Phone(login.value)
                    }
                    authApi.requestOtp(requestParams)
                }

                when (response) {
                    is AuthOtpResponse.Success -> {
                        // From now on submitCode verifies codes against this fresh token instead
                        // of logging in.
                        loginState = LoginState.NewUser(response.verificationToken)
                        startTimer()
                    }
                    is AuthOtpResponse.UserExists -> startTimer()
                    is AuthOtpResponse.Blocked -> event.emit(Event.ResendRequested)
                    is AuthOtpResponse.Unknown -> event.emit(Event.Back)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                event.emit(e.toErrorEvent())
            } finally {
                // Resets progress after success, failure or cancellation; the update does not
                // suspend, so it completes even in a cancelled coroutine.
                state.update { it.copy(progress = AuthEnterOtp.State.Progress.IDLE) }
            }
        }
    }

    override fun onCodeChanged(code: String) {
        state.update { it.copy(code = code) }
    }

    override fun submitCode(code: String) {
        viewModelScope.launch {
            state.update { it.copy(progress = AuthEnterOtp.State.Progress.CODE) }

            // A local copy of the mutable loginState lets the smart cast to NewUser hold when its
            // token is read.
            when (val currentLoginState = loginState) {
                is LoginState.NewUser -> verifyOtp(code, currentLoginState.token)
                is LoginState.Existing -> login(params.login.value, code)
            }

            // Reached after ordinary failures too, since login and verifyOtp catch every throwable
            // except cancellation.
            state.update { it.copy(progress = AuthEnterOtp.State.Progress.IDLE) }
        }
    }

    /**
     * Fixed at construction; loginState here is only the starting mode, which resendCode may later
     * replace.
     */
    data class Params(
        val info: AuthInfo,
        val login: Login,
        val loginState: LoginState,
    )
}
