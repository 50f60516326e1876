package com.syrefen.auth.enterpin

import analytics.AnalyticsEvents
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.Captcha
import com.syrefen.auth.common.PostAuthAction

/**
 * Supplies texts and PIN requests for the PIN entry screen. submitPin returns the action to run
 * after login, and captcha may be null.
 */
interface EnterPinModel {
    val registerTitle: String
    val pinHint: String
    val pinLength: Int
    val description: String
    val screenName: String

    fun isOtpAutofillEnabled(): Boolean
    fun isSendPinAvailable(): Boolean
    fun reset()
    suspend fun isCaptchaRequired(): Boolean

    val pinState: AnalyticsEvents
    suspend fun bottomHint(): CharSequence

    suspend fun submitPin(pin: String, captcha: Captcha?): PostAuthAction
    suspend fun sendPin()
    suspend fun requestPin(): AuthPinResponse
}
