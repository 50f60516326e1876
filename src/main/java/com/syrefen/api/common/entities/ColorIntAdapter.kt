/*
 * Gson adapter that turns nullable color ints into JSON strings via toHexString and reads them
 * back via parseColor, for fields marked with @JsonAdapter.
 */
package com.syrefen.api.common.entities

import com.syrefen.parseColor
import com.syrefen.toHexString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class ColorIntAdapter : JsonSerializer<Int?>, JsonDeserializer<Int?> {

    override fun serialize(src: Int?, type: Type, context: JsonSerializationContext) =
        src?.let { JsonPrimitive(it.toHexString()) }

    /**
     * A missing, null, object or array element gives null rather than throwing, so only primitives
     * reach parseColor.
     */
    override fun deserialize(json: JsonElement?, type: Type, context: JsonDeserializationContext) =
        if (json != null && json.isJsonPrimitive)
            parseColor(json.asJsonPrimitive.asString)
        else
            null
}
