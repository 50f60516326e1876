/*
 * Chooses an AuthOtpResponse in two steps. First it reads the string "status" field to pick the
 * variant. For variants that carry data, it then hands the same whole object back to Gson, typed
 * as the concrete class, so Gson fills that class's fields from the same JSON. If the input is not
 * a JSON object, the result is null rather than Unknown.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

internal class AuthOtpResponseDeserializer : JsonDeserializer<AuthOtpResponse> {
    override fun deserialize(
        src: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AuthOtpResponse? = src
        ?.takeIf { it.isJsonObject }
        ?.asJsonObject
        ?.let { jsonObject ->

            jsonObject
                .findPrimitive("status")
                ?.asString
                .let {

                    // For example, {"status":"blocked","blockedForSeconds":60} gives Blocked(60),
                    // {"status":"success","verificationToken":"t"} gives Success("t"), and a
                    // missing or unlisted status gives Unknown.
                    when (it) {
                        "userExists" ->
                            AuthOtpResponse.UserExists
                        "success" ->
                            context.deserialize(jsonObject, AuthOtpResponse.Success::class.java)
                        "blocked" ->
                            context.deserialize(jsonObject, AuthOtpResponse.Blocked::class.java)
                        else ->
                            AuthOtpResponse.Unknown
                    }
                }
        }
}
