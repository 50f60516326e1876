/*
 * Declares suspend authentication calls. An OTP group registers, requests and verifies one-time
 * codes. Further calls cover auth, PIN auth, registration, token confirmation, quickstart profile
 * lookup by token and profile search by locale and query. Calls take one request object or plain
 * strings and return typed responses.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.AuthConfirmationResponse
import com.syrefen.api.mobile.entities.AuthOtp
import com.syrefen.api.mobile.entities.AuthOtpRequest
import com.syrefen.api.mobile.entities.AuthOtpResponse
import com.syrefen.api.mobile.entities.AuthOtpVerificationStatus
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.AuthProfile
import com.syrefen.api.mobile.entities.AuthRequest
import com.syrefen.api.mobile.entities.AuthResponse
import com.syrefen.api.mobile.entities.OtpRegisterRequest
import com.syrefen.api.mobile.entities.OtpRegisterResponse
import com.syrefen.api.mobile.entities.QuickstartProfile
import com.syrefen.api.mobile.entities.RegisterRequest
import com.syrefen.api.mobile.entities.RegisterResponse

interface MobileAuthApi {
    //region OTP
    suspend fun otpRegister(request: OtpRegisterRequest): OtpRegisterResponse

    /**
     * verifyOtp takes an AuthOtp value rather than a request type and returns a verification
     * status.
     */
    suspend fun verifyOtp(otp: AuthOtp): AuthOtpVerificationStatus

    suspend fun requestOtp(request: AuthOtpRequest): AuthOtpResponse
    //endregion

    suspend fun auth(request: AuthRequest): AuthResponse

    suspend fun authPin(request: AuthPinRequest): AuthPinResponse

    suspend fun register(request: RegisterRequest): RegisterResponse

    suspend fun confirmAuth(token: String): AuthConfirmationResponse

    suspend fun getQuickstartProfile(token: String): QuickstartProfile

    suspend fun getAuthProfiles(locale: String, query: String): List<AuthProfile>
}
