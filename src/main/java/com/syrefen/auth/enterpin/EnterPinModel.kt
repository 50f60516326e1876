/*
 * Data and server calls behind the PIN screen: display values such as PIN length, hints, subtitle
 * and autofill, plus suspend calls to request a PIN, check whether a captcha is needed, submit a
 * PIN with an optional captcha, and confirm premoderation.
 */
package com.syrefen.auth.enterpin

import analytics.AnalyticsEvents
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.Captcha
import com.syrefen.auth.common.PostAuthAction

interface EnterPinModel {
    val registerTitle: String?
    val pinHint: String
    val pinLength: Int
    val subtitle: String?
    val isOtpAutofillEnabled: Boolean
    val isSendPinAvailable: Boolean

    fun reset()
    fun getDescription(): String
    suspend fun isCaptchaRequired(): Boolean

    val pinState: AnalyticsEvents
    suspend fun getUserNotFoundErrorMessage(): CharSequence?

    suspend fun submitPin(pin: String, captcha: Captcha?): PostAuthAction
    suspend fun confirmPremoderation()
    suspend fun requestPin(): AuthPinResponse
}
