package com.syrefen.api.mobile.entities

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * The user token that a successful sign-in hands back; it travels in JSON as a plain string.
 */
@JsonAdapter(Token.Adapter::class)
data class Token(
    val value: String
) {

    internal class Adapter : TypeAdapter<Token?>() {
        override fun read(reader: JsonReader): Token? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return Token(reader.nextString())
        }

        override fun write(writer: JsonWriter, token: Token?) {
            writer.value(token?.value)
        }
    }
}
