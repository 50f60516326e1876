/*
 * Maps the JSON reply to an OTP registration onto OtpRegisterResponse by its "status" string: only
 * "registered" is fully deserialized, and the other known statuses become fixed values.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

internal class OtpRegisterResponseDeserializer : JsonDeserializer<OtpRegisterResponse> {

  override fun deserialize(
      json: JsonElement?,
      typeOfT: Type,
      context: JsonDeserializationContext
  ): OtpRegisterResponse? =
      json
          ?.takeIf { it.isJsonObject }
          ?.asJsonObject
          ?.let { jsonObject ->
            val status = jsonObject.findPrimitive("status")?.asString

            // A null or non-object input has already yielded null before this point; a missing
            // status, like any status not listed here, yields Unknown.
            when (status) {
              "registered" -> context.deserialize(jsonObject, OtpRegisterResponse.Success::class.java)
              "verificationTokenExpired" -> OtpRegisterResponse.TokenExpired
              "premoderation" -> OtpRegisterResponse.Premoderation
              "invalidVerificationToken" -> OtpRegisterResponse.InvalidToken
              else -> OtpRegisterResponse.Unknown
            }
          }
}
