/*
 * Implements the MobileAuthApi authentication calls by sending each one to the matching MobileApi
 * endpoint inside runApi. Request types with several variants go to a separate endpoint for each
 * variant. The three OTP calls treat an HTTP error that has a body as a normal result: Gson
 * decodes that body into the same response type, so callers read the server's status instead of
 * catching an exception.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.runApi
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
import com.google.gson.Gson
import retrofit2.HttpException
import java.util.concurrent.CancellationException

/**
 * Holds no state except the injected MobileApi, so no call depends on an earlier one.
 */
internal class DefaultAuthApi(
    private val mobileApi: MobileApi
) : MobileAuthApi {

    override suspend fun otpRegister(request: OtpRegisterRequest): OtpRegisterResponse = runApi {
        try {
            mobileApi.registerOtp(request)
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged, so coroutine cancellation is never turned into a
            // decoded error response.
            throw e
        } catch (e: HttpException) {
            // Parse the error body as the response type; rethrow when there is none.
            e.response()?.errorBody()?.byteStream()?.let { stream ->
                stream.bufferedReader().use { Gson().fromJson(it, OtpRegisterResponse::class.java) }
            } ?: throw e
        }
    }

    /**
     * The when has one branch for each AuthPinRequest subtype, so a login request and an
     * attendee-id request reach different endpoints.
     */
    override suspend fun authPin(request: AuthPinRequest): AuthPinResponse = runApi {
        when (request) {
            is AuthPinRequest.Login -> mobileApi.sendPinLogin(request)
            is AuthPinRequest.AttendeeId -> mobileApi.sendPinByAttendeeId(request)
        }
    }

    override suspend fun confirmAuth(token: String): AuthConfirmationResponse = runApi {
        mobileApi.confirmAuth(token)
    }

    /**
     * Quickstart differs from the other variants because only its token is sent, not the whole
     * request object.
     */
    override suspend fun auth(request: AuthRequest): AuthResponse = runApi {
        when (request) {
            is AuthRequest.Pin -> mobileApi.loginWithPin(request)
            is AuthRequest.Login -> mobileApi.loginWithCredentials(request)
            is AuthRequest.Social -> mobileApi.loginWithSocial(request)
            is AuthRequest.Quickstart -> mobileApi.loginQuickStart(request.token)
        }
    }

    /**
     * If the response's items are null, the caller gets an empty list rather than null.
     */
    override suspend fun getAuthProfiles(locale: String, lastName: String): List<AuthProfile> = runApi {
        mobileApi.searchAuthProfiles(locale, lastName).items.orEmpty()
    }

    override suspend fun verifyOtp(otp: AuthOtp): AuthOtpVerificationStatus = runApi {
        try {
            mobileApi.verifyOtp(otp)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            // If the error body is empty, Gson returns null, so the elvis rethrows the original
            // HttpException just as it does when there is no body.
            e.response()?.errorBody()?.byteStream()?.let { stream ->
                stream.bufferedReader().use { Gson().fromJson(it, AuthOtpVerificationStatus::class.java) }
            } ?: throw e
        }
    }

    override suspend fun getQuickstartProfile(token: String): QuickstartProfile = runApi {
        mobileApi.getQuickStartProfile(token)
    }

    /**
     * Uses the same error-body decoding as otpRegister, so a rejected OTP request still returns an
     * AuthOtpResponse.
     */
    override suspend fun requestOtp(request: AuthOtpRequest): AuthOtpResponse = runApi {
        try {
            mobileApi.sendOtp(request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            e.response()?.errorBody()?.byteStream()?.let { stream ->
                stream.bufferedReader().use { Gson().fromJson(it, AuthOtpResponse::class.java) }
            } ?: throw e
        }
    }

    /**
     * Unlike otpRegister, HTTP errors from account registration are not decoded here.
     */
    override suspend fun register(request: RegisterRequest): RegisterResponse = runApi {
        mobileApi.registerAccount(request)
    }
}
