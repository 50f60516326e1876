/*
 * Serializes each AuthRequest case by delegating to Gson with the concrete class, which writes the
 * declared fields reflectively, private ones included. Quickstart and null both produce null.
 */
package com.syrefen.api.mobile.entities

import java.lang.reflect.Type
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

internal class AuthRequestSerializer : JsonSerializer<AuthRequest> {
    override fun serialize(request: AuthRequest?, type: Type, context: JsonSerializationContext): JsonElement? {
        // The when covers every case of the sealed interface, so adding a case fails to compile
        // until it is handled here.
        return when (request) {
            is AuthRequest.Login -> context.serialize(request, AuthRequest.Login::class.java)
            is AuthRequest.Pin -> context.serialize(request, AuthRequest.Pin::class.java)
            is AuthRequest.Social -> context.serialize(request, AuthRequest.Social::class.java)
            is AuthRequest.Quickstart -> null
            null -> null
        }
    }
}
