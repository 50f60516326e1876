/*
 * Gson adapter that maps constants to JSON strings through two maps filled once from the enum's
 * fields, so reading and writing do no reflection.
 */
package com.syrefen.api.content.entities

import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes the constants of [type] under their SerializedName values (else their names);
 * JSON null and unknown names read as null.
 */
internal class EnumTypeAdapter<T : Enum<T>>(type: Class<T>) : TypeAdapter<T?>() {

    private val constantsByName = HashMap<String, T>()

    private val namesByConstant = HashMap<T, String>()

    init {
        for (constant in type.enumConstants) {
            val serializedName = type.getField(constant.name).getAnnotation(SerializedName::class.java)
            val name = serializedName?.value ?: constant.name
            // Alternate names are used only for reading, and writing uses the primary name: a
            // constant with value "dark" and alternate "Dark" reads from both and writes "dark".
            constantsByName[name] = constant
            serializedName?.alternate?.forEach { constantsByName[it] = constant }
            namesByConstant[constant] = name
        }
    }

    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return constantsByName[reader.nextString()]
    }

    override fun write(writer: JsonWriter, value: T?) {
        // A null value, or a constant missing from the map, is written as JSON null.
        writer.value(value?.let { namesByConstant[it] })
    }
}
