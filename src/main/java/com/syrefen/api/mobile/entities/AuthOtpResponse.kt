/*
 * Outcome of an OTP request. Only Success and Blocked carry data, and Blocked takes its timeout
 * from the "blockedForSeconds" key; AuthOtpResponseDeserializer chooses the variant.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(AuthOtpResponseDeserializer::class)
interface AuthOtpResponse {

    object Unknown : AuthOtpResponse

    object UserExists : AuthOtpResponse

    data class Success(
        val verificationToken: String
    ) : AuthOtpResponse

    data class Blocked(
        @field:SerializedName("blockedForSeconds")
        val timeout: Long
    ) : AuthOtpResponse
}
