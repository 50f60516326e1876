/*
 * Models the outcome of checking a one-time code as a closed set of cases, which Gson builds
 * through the attached deserializer from the object's status field.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(AuthOtpVerificationStatusDeserializer::class)
sealed interface AuthOtpVerificationStatus {
    object Success : AuthOtpVerificationStatus
    object InvalidOtp : AuthOtpVerificationStatus
    object InvalidToken : AuthOtpVerificationStatus
    object OtpExpired : AuthOtpVerificationStatus
    /**
     * Only this case carries data: the JSON field blockedForSeconds fills timeout.
     */
    data class Blocked(@SerializedName("blockedForSeconds") val timeout: Long) : AuthOtpVerificationStatus
    object Unknown : AuthOtpVerificationStatus
}
