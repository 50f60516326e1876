/*
 * Writes an AuthOtpRequest by the concrete variant it holds.
 */
package com.syrefen.api.mobile.entities

import java.lang.reflect.Type
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

internal class AuthOtpRequestSerializer : JsonSerializer<AuthOtpRequest> {
    override fun serialize(
        src: AuthOtpRequest?,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement? = when (src) {
        is AuthOtpRequest.Phone -> context.serialize(src, AuthOtpRequest.Phone::class.java)
        is AuthOtpRequest.Email -> context.serialize(src, AuthOtpRequest.Email::class.java)
        // A null request is written as a null element.
        null -> null
    }
}
