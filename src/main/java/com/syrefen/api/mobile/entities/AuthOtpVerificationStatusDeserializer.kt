/*
 * Turns a JSON object into an AuthOtpVerificationStatus by reading its status string. Fixed values
 * map to singleton cases, blocked is bound reflectively to Blocked, and any other or missing value
 * gives Unknown.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

private const val STATUS = "status"
private const val SUCCESS = "success"
private const val INVALID_OTP = "invalidOtp"
private const val OTP_EXPIRED = "otpExpired"
private const val BLOCKED = "blocked"
private const val INVALID_TOKEN = "invalidVerificationToken"

internal class AuthOtpVerificationStatusDeserializer : JsonDeserializer<AuthOtpVerificationStatus> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AuthOtpVerificationStatus? {
        // Input that is not a JSON object, including JSON null, yields null rather than Unknown.
        return (json as? JsonObject)?.let { element ->
            val type = (element.findPrimitive(STATUS))?.asString
            when (type) {
                SUCCESS -> AuthOtpVerificationStatus.Success
                INVALID_OTP -> AuthOtpVerificationStatus.InvalidOtp
                INVALID_TOKEN -> AuthOtpVerificationStatus.InvalidToken
                OTP_EXPIRED -> AuthOtpVerificationStatus.OtpExpired
                // Delegating with the concrete Blocked class makes Gson bind this same object
                // reflectively, so blockedForSeconds fills timeout and the extra status field is
                // skipped.
                BLOCKED -> context.deserialize(element, AuthOtpVerificationStatus.Blocked::class.java)
                else -> AuthOtpVerificationStatus.Unknown
            }
        }
    }
}
