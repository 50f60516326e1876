/*
 * Turns a registration JSON object into a RegisterResponse by its status string and hands the
 * registered case to the Gson context to build Success.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

private typealias Response = RegisterResponse

internal class RegisterResponseDeserializer : JsonDeserializer<Response?> {

    /**
     * Null or non-object input yields null; any other status, or none, yields Unknown instead of
     * failing.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Response? =
        json?.takeIf { it.isJsonObject }?.asJsonObject?.let { obj ->
            when (obj.findPrimitive("status")?.asString) {
                "registered" -> context.deserialize(obj, RegisterResponse.Success::class.java)
                "premoderation" -> RegisterResponse.Premoderation
                else -> RegisterResponse.Unknown
            }
        }
}
