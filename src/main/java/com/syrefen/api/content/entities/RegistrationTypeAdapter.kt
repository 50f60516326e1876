/*
 * Converts between a JSON array of registration-type values and an EnumSet, handing each element
 * to an enum adapter; JSON null maps to null in both directions.
 */
package com.syrefen.api.content.entities

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.util.EnumSet

internal class RegistrationTypeAdapter : TypeAdapter<EnumSet<ProfileComponent.RegistrationType>?>() {
    private val adapter = EnumTypeAdapter<ProfileComponent.RegistrationType>(
        ProfileComponent.RegistrationType::class.java
    )

    override fun read(reader: JsonReader): EnumSet<ProfileComponent.RegistrationType>? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        // A token that is neither null nor an array yields an empty set, as does an array with no
        // readable values.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray()

            val types = mutableListOf<ProfileComponent.RegistrationType>()

            while (reader.hasNext()) {
                // Elements that the enum adapter returns as null are dropped.
                val type = adapter.read(reader)

                if (type != null) {
                    types.add(type)
                }
            }

            reader.endArray()

            // EnumSet.copyOf throws on an empty collection, so the empty case falls through to
            // noneOf.
            if (types.isNotEmpty()) {
                return EnumSet.copyOf(types)
            }
        }

        return EnumSet.noneOf(ProfileComponent.RegistrationType::class.java)
    }

    override fun write(writer: JsonWriter, set: EnumSet<ProfileComponent.RegistrationType>?) {
        set ?: run {
            writer.nullValue()
            return
        }

        writer.beginArray()

        for (type in set) {
            adapter.write(writer, type)
        }

        writer.endArray()
    }
}
