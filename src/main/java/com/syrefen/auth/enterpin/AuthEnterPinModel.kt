/*
 * Backs a PIN or password entry screen for one auth attempt. Display values come from the request
 * and response handed to the constructor. The suspend calls switch to the IO dispatcher.
 * requestPin sends the stored request through the API. submitPin builds a login or PIN request,
 * signs in through the auth service, records analytics and returns the follow-up action for the
 * resulting profile.
 */
package com.syrefen.auth.enterpin

import analytics.AnalyticsEvents
import android.content.Context
import app.auth.AppStrings
import com.syrefen.api.MobileAuthApi
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.AuthProfile
import com.syrefen.api.mobile.entities.AuthRequest
import com.syrefen.api.mobile.entities.Captcha
import com.syrefen.app.AppConfig
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.common.state.AuthStringsUseCase
import com.syrefen.auth.common.state.CloseAuthUseCase
import com.syrefen.auth.common.state.EventAuthSettingsUseCase
import com.syrefen.auth.common.state.PostAuthActionUseCase
import com.syrefen.auth.service.AuthStateService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

internal class AuthEnterPinModel(
    private val context: Context,
    private val info: AuthInfo,
    private val method: AuthMethod,
    private val pinRequest: AuthPinRequest?,
    private val pinResponse: AuthPinResponse?
) : EnterPinModel, KoinComponent {

    /**
     * `by inject()` resolves each dependency from Koin lazily on first access, not at
     * construction.
     */
    private val analytics: AnalyticsEvents by inject()
    private val postAuthActionUseCase: PostAuthActionUseCase by inject()
    private val eventAuthSettingsUseCase: EventAuthSettingsUseCase by inject()
    private val authStringsUseCase: AuthStringsUseCase by inject()
    private val closeAuthUseCase: CloseAuthUseCase by inject()
    private val authService: AuthStateService by inject()
    private val apiService: MobileAuthApi by inject()

    /**
     * Unlike the injected fields, `get()` resolves AppConfig eagerly when the model is created.
     */
    override val pinLength = get<AppConfig>().pinLength
    private val pinFormat = get<AppConfig>().recaptchaKey

    /**
     * True only with a request, a Success response and a phone contact, so an email contact or a
     * missing request gives false.
     */
    override val isOtpAutofillEnabled: Boolean
        get() = pinRequest != null && pinResponse is AuthPinResponse.Success && pinResponse.contact.type === AuthProfile.Contact.Type.PHONE

    override val isSendPinAvailable: Boolean
        get() = pinRequest == null

    override val pinHint: String
        get() = pinFormat

    override val registerTitle: String?
        get() {
            // This local `info` shadows the AuthInfo field, and any response other than Success,
            // null included, yields a null title.
            val info = pinResponse as? AuthPinResponse.Success
            return info?.let { context.getString(AppStrings.pinSentTo, it.contact.value) }
        }

    override val subtitle: String?
        get() {
            val pinResponse = pinResponse
            // For every response other than NoContact, null included, the `return null` inside the
            // if-expression exits the getter early.
            val valueRes =
                if (pinResponse is AuthPinResponse.NoContact) AppStrings.noContactSubtitle else return null
            return context.getString(valueRes)
        }

    override val pinState: AnalyticsEvents
        get() = analytics

    override suspend fun isCaptchaRequired(): Boolean {
        return eventAuthSettingsUseCase.isRegistrationClosed(info.eventId)
    }

    override fun reset() {
        closeAuthUseCase.closeWithInfo(context, info)
    }

    override suspend fun requestPin(): AuthPinResponse {
        return withContext(Dispatchers.IO) {
            // Without a stored request this throws IllegalStateException, which reaches the caller
            // of requestPin.
            if (pinRequest == null) error("AuthPinRequest is required for requesting a pin")
            apiService.authPin(pinRequest)
        }
    }

    override suspend fun confirmPremoderation() {
        return withContext(Dispatchers.IO) {
            closeAuthUseCase.confirmPremoderation(context, info)
        }
    }

    override suspend fun getUserNotFoundErrorMessage(): CharSequence? {
        return withContext(Dispatchers.IO) {
            authStringsUseCase.getUserNotFoundErrorMessage(context, info.eventId)
        }
    }

    override fun getDescription(): String {
        // Only LOGIN_PASSWORD shows the password description, and every other method gets the PIN
        // description.
        val descriptionRes =
            if (method == AuthMethod.LOGIN_PASSWORD) AppStrings.enterPasswordDescription else AppStrings.enterPinDescription
        return context.getString(descriptionRes)
    }

    override suspend fun submitPin(pin: String, captcha: Captcha?): PostAuthAction {
        return withContext(Dispatchers.IO) {
            val data = info.eventId
            // A Login request sends its login with the entered pin and ignores the captcha. Any
            // other request, or none, sends the pin with the captcha, which may be null.
            val authRequest = if (pinRequest is AuthPinRequest.Login) {
                AuthRequest.Login(
                    pinRequest.login,
                    pin
                )
            } else {
                AuthRequest.Pin(pin, captcha)
            }
            // If login throws, the analytics event and post-auth action below are skipped, so only
            // successful sign-ins are recorded.
            val profile = authService.login(data, authRequest)
            analytics.authLoggedIn(info.source, method)
            postAuthActionUseCase(data, profile)

        }
    }
}
