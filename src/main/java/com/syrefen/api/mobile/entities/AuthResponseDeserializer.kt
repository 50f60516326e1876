/*
 * Turns an auth reply into a single AuthResponse case chosen by its "status" string. The success
 * and invalidEmailDomain statuses are parsed in full through the Gson context, three other
 * statuses map to fixed objects, and any other status gives Unknown.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

internal class AuthResponseDeserializer : JsonDeserializer<AuthResponse> {

    /**
     * Returns null when json is null or is not a JSON object, such as an array or a bare string.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): AuthResponse? =

        json?.takeIf { it.isJsonObject }?.asJsonObject?.let {

            // A null status also falls through to the else branch and gives Unknown.
            when (it.findPrimitive("status")?.asString) {
                "success" -> context.deserialize<AuthResponse.Success>(it, AuthResponse.Success::class.java)
                "invalidEmailDomain" ->
                    context.deserialize<AuthResponse.InvalidEmailDomain>(it, AuthResponse.InvalidEmailDomain::class.java)
                "captchaRequired" -> AuthResponse.CaptchaRequired
                "premoderation" -> AuthResponse.Premoderation
                "blocked" -> AuthResponse.Blocked
                else -> AuthResponse.Unknown
            }
        }
}
