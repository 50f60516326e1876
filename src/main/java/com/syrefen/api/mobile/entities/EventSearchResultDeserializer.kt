/*
 * Turns a search response into an EventSearchResult, choosing the case from its "status" string.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class EventSearchResultDeserializer : JsonDeserializer<EventSearchResult> {

  override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): EventSearchResult? {

    // A null or non-object element yields null rather than a result.
    return json
        ?.takeIf { it.isJsonObject }
        ?.asJsonObject
        ?.let {
          val status = it.findPrimitive("status")?.asString

          // "success" hands the whole object to the context to bind as Success, while any other or
          // missing status, apart from "captchaRequired", becomes Unknown.
          when (status) {
            "success" -> context.deserialize<EventSearchResult>(it, EventSearchResult.Success::class.java)
            "captchaRequired" -> EventSearchResult.CaptchaRequired
            else -> EventSearchResult.Unknown
          }
        }
  }
}
