/*
 * Describes one attendee record as Gson reads it. Every property is nullable and defaults to null,
 * so a key missing from the JSON leaves its property null. Each element of the "fields" array goes
 * through the Deserializer, because AttendeeValue carries a JsonAdapter annotation. That
 * Deserializer turns each field object into a Text value or into Unknown. updatedAt is converted
 * by DateAdapter instead of Gson's default date handling.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.syrefen.api.common.findPrimitive
import com.syrefen.api.common.requirePrimitive
import java.lang.reflect.Type
import java.util.Date
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class AttendeeData(
    private val id: String? = null,
    private val attendeeId: Long? = null,
    private val eventId: Long? = null,
    @field:Expose(serialize = false)
    private val deleted: Boolean? = null,
    private val refused: Boolean? = null,
    private val hidden: Boolean? = null,
    private val authorized: Boolean? = null,
    @field:JsonAdapter(DateAdapter::class)
    private val updatedAt: Date? = null,
    private val locale: String? = null,
    private val role: String? = null,
    private val thumbnail: String? = null,
    private val image: String? = null,
    private val originalImage: String? = null,
    /**
     * Attendee data fields.
     */
    @field:SerializedName("fields")
    private val _fields: List<AttendeeValue>? = null,
    /**
     * A list of attendee's groups ids.
     */
    @field:SerializedName("groups")
    private val _groups: List<Long>? = null,
    /**
     * The flag indicating whether the user has the organizer role.
     */
    @field:SerializedName("isOrganizer")
    private val _isOrganizer: Boolean? = null
) {

    /**
     * The annotation sits on the interface, so Gson uses the Deserializer wherever an
     * AttendeeValue is expected, including each element of _fields.
     */
    @JsonAdapter(Deserializer::class)
    interface AttendeeValue {

        /**
         * Stands in for a field with no value or with an unrecognised type, so one such field does
         * not fail the whole list.
         */
        object Unknown : AttendeeValue

        data class Text(
            /**
             * Field id.
             */
            private val id: String,
            /**
             * Field type.
             */
            private val type: String,
            /**
             * Field value.
             */
            private val value: String
        ) : AttendeeValue
    }

    private class Deserializer : JsonDeserializer<AttendeeValue> {
        /**
         * asJsonObject throws if the element is not a JSON object. id and type are read with
         * requirePrimitive, while value is read with findPrimitive, whose nullable result is
         * handled below.
         */
        override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): AttendeeValue = json
            .asJsonObject
            .let { jsonObject ->

                val id = jsonObject
                    .requirePrimitive("id")
                    .asString
                val valueType = jsonObject
                    .requirePrimitive("type")
                    .asString

                // A missing value returns Unknown before the type is checked, so even a known type
                // such as "email" with no value becomes Unknown.
                val value = jsonObject
                    .findPrimitive("value")
                    ?: return AttendeeValue.Unknown

                // Every listed type keeps its value as a plain string. For example,
                // {"id":"f1","type":"city","value":"Oslo"} gives Text("f1", "city", "Oslo"), and
                // the same object with type "date" gives Unknown.
                when (valueType) {

                    "description",
                    "lastName",
                    "multiLineText",
                    "twitter",
                    "skills",
                    "imageUrl",
                    "vk",
                    "city",
                    "link",
                    "instagram",
                    "email",
                    "phone",
                    "firstName",
                    "facebook",
                    "interests",
                    "position",
                    "company",
                    "linkedIn",
                    "singleLineText" ->
                        AttendeeValue.Text(
                            id,
                            valueType,
                            value.asString
                        )
                    else ->
                        AttendeeValue.Unknown
                }
            }
    }
}
