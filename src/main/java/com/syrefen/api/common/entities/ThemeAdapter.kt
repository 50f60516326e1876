/*
 * Gson adapter that maps Theme to the lowercase strings light and dark and back.
 */
package com.syrefen.api.common.entities

import com.syrefen.Theme
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Converts [Theme] values to/from their API string representation.
 */
internal class ThemeAdapter : JsonSerializer<Theme?>, JsonDeserializer<Theme?> {

    /**
     * This when has no else branch, so adding a Theme constant stops it compiling until the new
     * value gets a string.
     */
    override fun serialize(src: Theme?, typeOfSrc: Type, context: JsonSerializationContext) = when (src) {
        Theme.LIGHT -> JsonPrimitive("light")
        Theme.DARK -> JsonPrimitive("dark")
        null -> null
    }

    /**
     * Matching is case-sensitive, and any other string, a non-primitive or a missing element
     * yields null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext) =
        when (json?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.asString) {
            "light" -> Theme.LIGHT
            "dark" -> Theme.DARK
            else -> null
        }
}
