/*
 * Writes an AuthPinRequest as the plain fields of the case it holds, with no type marker, so cases
 * differ only by field name.
 */
package com.syrefen.api.mobile.entities

import java.lang.reflect.Type
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

internal class AuthPinRequestSerializer : JsonSerializer<AuthPinRequest> {
    override fun serialize(request: AuthPinRequest?, type: Type, context: JsonSerializationContext): JsonElement? {
        // Serializing by the concrete class makes Gson reflect over that case rather than come
        // back to this serializer.
        return when (request) {
            is AuthPinRequest.Login -> context.serialize(request, AuthPinRequest.Login::class.java)
            is AuthPinRequest.AttendeeId -> context.serialize(request, AuthPinRequest.AttendeeId::class.java)
            null -> null
        }
    }
}
