/*
 * Chooses an AuthConfirmationResponse by the string "status" field alone and ignores every other
 * key.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

internal class AuthConfirmationResponseDeserializer : JsonDeserializer<AuthConfirmationResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AuthConfirmationResponse? = json
        ?.takeIf { it.isJsonObject }
        ?.asJsonObject
        ?.run {
            findPrimitive("status")
                ?.asString
                .let {
                    // A missing status gives a null string, which falls to else. For example,
                    // {"status":"blocked"} gives Blocked, while {} or {"status":"ok"} gives
                    // Unknown.
                    when (it) {
                        "success" -> AuthConfirmationResponse.Success
                        "blocked" -> AuthConfirmationResponse.Blocked
                        else -> AuthConfirmationResponse.Unknown
                    }
                }
        }
}
