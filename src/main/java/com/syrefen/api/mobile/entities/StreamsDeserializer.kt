/*
 * Builds a stream list from a JSON array, keeping only elements whose type and settings fit Zoom
 * or Hls and letting the Gson context build those. Input that is not an array yields an empty
 * list, never null.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

private typealias StreamList = List<Stream>

internal class StreamsDeserializer : JsonDeserializer<StreamList> {

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext): StreamList =
        json?.takeIf { it.isJsonArray }?.asJsonArray?.let { streams ->
            buildList<Stream> {
                streams.forEach { stream ->
                    val obj = stream?.takeIf { it.isJsonObject }?.asJsonObject

                    val item: Stream? = obj?.let {
                        // return@forEach skips this element when name is absent, so it is never
                        // added.
                        val name = it.findPrimitive("name")?.asString ?: return@forEach

                        val type = it.findPrimitive("type")?.asString
                        val settings = it["settings"]?.takeIf { item -> item.isJsonObject }?.asJsonObject

                        when {
                            // Example: type zoom with settings {meetingId: ""} fails the non-empty
                            // check and falls to null, so that element is dropped.
                            type == "zoom" && !settings?.findPrimitive("meetingId")?.asString.isNullOrEmpty() ->
                                context.deserialize<Stream>(it, Stream.Zoom::class.java)

                            type == "hls" && !settings?.findPrimitive("url")?.asString.isNullOrEmpty() ->
                                context.deserialize<Stream>(it, Stream.Hls::class.java)

                            else -> null
                        }
                    }

                    // Kept items stay in input order, but the list may be shorter than the array.
                    item?.let { add(it) }
                }
            }
        } ?: emptyList()
}
