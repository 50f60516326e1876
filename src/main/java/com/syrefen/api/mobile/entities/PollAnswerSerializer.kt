/*
 * Writes a PollAnswer as the fields of its concrete case and adds no type tag.
 */
package com.syrefen.api.mobile.entities

import java.lang.reflect.Type
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

internal class PollAnswerSerializer : JsonSerializer<PollAnswer> {
	
	/**
	 * Passing the concrete class skips the interface's adapter, so Gson writes the fields instead
	 * of calling back into this method.
	 */
	override fun serialize(src: PollAnswer?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
		when (src) {
			is PollAnswer.Value -> context.serialize(src, PollAnswer.Value::class.java)
			is PollAnswer.Skipped -> context.serialize(src, PollAnswer.Skipped::class.java)
			null -> null
		}
	
}
