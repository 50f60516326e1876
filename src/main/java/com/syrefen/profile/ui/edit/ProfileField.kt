/*
 * Describes the fields of a profile edit form as a sealed hierarchy, so a `when` over
 * `ProfileField` must cover every kind: photo, phone, email and the text fields. Each variant
 * carries an id and a read-only flag. Text variants share title, hint, error, required, autofill
 * hint and an Android input type through `TextField`, and each sets its own default input type and
 * length filter. A phone value pairs a country with the local number, and a Gson serializer
 * attached by annotation joins them into one JSON string.
 */
package com.syrefen.profile.ui.edit

import android.text.InputFilter
import android.text.InputType
import java.lang.reflect.Type
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter

internal sealed interface ProfileField {
    val id: String
    val isReadOnly: Boolean

    data class PhotoField(
        override val id: String,
        val type: String,
        override val isReadOnly: Boolean
    ) : ProfileField

    /**
     * Unlike `EmailField`, no parameter here has a default, so every caller must supply all of
     * them.
     */
    data class Phone(
        override val id: String,
        val type: String,
        override val isReadOnly: Boolean,
        val title: String?,
        val hint: String?,
        val canBeHidden: Boolean,
        val required: Boolean
    ) : ProfileField {

        data class Country(
            val country: String,
            val code: Int?,
            val icon: Int
        )

        /**
         * Gson picks up `Serializer` through this annotation whenever it writes a `PhoneNumber`,
         * so no registration on the Gson builder is needed.
         */
        @JsonAdapter(Serializer::class)
        data class PhoneNumber(
            val country: Country,
            val number: String
        ) {
            /**
             * Prints the same fields a data class would, but labelled `Phone` rather than
             * `PhoneNumber`.
             */
            override fun toString(): String = "Phone(country=$country, number=$number)"
        }

        // Writes "+<code><number>" when a country code is known, otherwise the bare number
        private class Serializer : JsonSerializer<PhoneNumber> {
            override fun serialize(src: PhoneNumber?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
                val converted = when {
                    // A null source gives a null element rather than a JSON string.
                    src == null -> null
                    // With code 44 and number "7700" this yields "+447700".
                    src.number.isNotEmpty() && src.country.code != null -> {
                        "+${src.country.code}${src.number}"
                    }

                    // With a null code, "7700" is written unchanged.
                    src.number.isNotEmpty() -> src.number

                    else -> ""
                }

                // `converted` is null only for a null source; an empty number with any country
                // still produces the empty string, so the country is dropped.
                return converted?.let { JsonPrimitive(converted) }
            }
        }
    }

    /**
     * Can be hidden by default and limited to 150 characters.
     */
    data class EmailField(
        override val id: String,
        val type: String,
        override val isReadOnly: Boolean,
        val title: String? = null,
        val hint: String? = null,
        val canBeHidden: Boolean = true,
        val required: Boolean,
        val filter: InputFilter = InputFilter.LengthFilter(150)
    ) : ProfileField

    sealed interface TextField : ProfileField {
        val title: String?
        val hint: String?
        val error: String?
        val required: Boolean
        val autofillHint: String?
        val inputType: Int

        /**
         * Short-message keyboard with sentence capitalisation and a 100-character limit.
         */
        data class SingleLineField(
            override val id: String,
            val type: String,
            override val isReadOnly: Boolean = false,
            override val title: String? = null,
            override val hint: String? = null,
            override val error: String? = null,
            override val required: Boolean = false,
            override val autofillHint: String? = null,
            override val inputType: Int = InputType.TYPE_CLASS_TEXT
                .or(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE)
                .or(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            val filter: InputFilter = InputFilter.LengthFilter(100)
        ) : TextField

        /**
         * Long-message keyboard that adds autocorrect, and a limit of 1,000 characters.
         */
        data class MultiLineField(
            override val id: String,
            val type: String,
            override val isReadOnly: Boolean = false,
            override val title: String? = null,
            override val hint: String? = null,
            override val error: String? = null,
            override val required: Boolean = false,
            override val autofillHint: String? = null,
            override val inputType: Int = InputType.TYPE_CLASS_TEXT
                .or(InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE)
                .or(InputType.TYPE_TEXT_FLAG_AUTO_CORRECT)
                .or(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            val filter: InputFilter = InputFilter.LengthFilter(1_000)
        ) : TextField

        /**
         * URI keyboard with no capitalisation or autocorrect flags, and a limit of 500 characters.
         */
        data class LinkField(
            override val id: String,
            val type: String,
            override val isReadOnly: Boolean = false,
            override val title: String? = null,
            override val hint: String? = null,
            override val error: String? = null,
            override val required: Boolean = false,
            override val autofillHint: String? = null,
            override val inputType: Int = InputType.TYPE_CLASS_TEXT
                .or(InputType.TYPE_TEXT_VARIATION_URI),
            val filter: InputFilter = InputFilter.LengthFilter(500)
        ) : TextField
    }
}
