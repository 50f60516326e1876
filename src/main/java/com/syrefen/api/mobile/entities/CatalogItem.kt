/*
 * Defines what every catalog entry shares, an id and an order, and turns a JSON object into the
 * matching concrete entry class. The @JsonAdapter annotation sends every CatalogItem read through
 * Adapter. Adapter looks at the "type" field and hands the same JSON back to the context with the
 * concrete class to build.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

@JsonAdapter(CatalogItem.Adapter::class)
interface CatalogItem: Serializable {

	enum class ViewOptions {

		@SerializedName("textOnly")
		TEXT,

		@SerializedName("imageOnly")
		IMAGE,

		@SerializedName("textAndImage")
		TEXT_AND_IMAGE
	}

	class Adapter: JsonDeserializer<CatalogItem?> {

		/**
		 * Returns null when json is null, is not an object, or findPrimitive finds no "type"
		 * value.
		 */
		override fun deserialize(
			json: JsonElement?,
			typeOfT: Type,
			context: JsonDeserializationContext
		) =
			try {
				(json?.takeIf(JsonElement::isJsonObject)?.asJsonObject?.findPrimitive("type")?.asString)
					?.let {
						// "audio" and "video" both map to CatalogMedia, whose own type field tells
						// them apart. Any other type string yields null instead of an error.
						when (it) {
							"link"             -> context.deserialize<CatalogLink>(json, CatalogLink::class.java)
							"catalog"          -> context.deserialize<Catalog>(json, Catalog::class.java)
							"text"             -> context.deserialize<CatalogText>(json, CatalogText::class.java)
							"poll"             -> context.deserialize<CatalogPoll>(json, CatalogPoll::class.java)
							"group"            ->
								context.deserialize<CatalogAttendeeGroup>(json, CatalogAttendeeGroup::class.java)
							"attendee"         ->
								context.deserialize<CatalogAttendee>(json, CatalogAttendee::class.java)
							"audio", "video"   -> context.deserialize<CatalogMedia>(json, CatalogMedia::class.java)
							"file"             -> context.deserialize<CatalogFile>(json, CatalogFile::class.java)
							else               -> null
						}
					}
			} catch (e: JsonParseException) {
				// A JsonParseException from the concrete class also becomes null, so a bad entry
				// shows up as a null element in a list; sortRecursively drops such nulls.
				null
			}
	}

	val id: Long
	val order: Int
}
