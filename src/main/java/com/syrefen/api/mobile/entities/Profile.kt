/*
 * Models a user profile read from JSON by Gson. Nullable backing properties hold what the payload
 * sent, and public getters turn a missing list into an empty one. Each element of the fields array
 * goes through the nested Deserializer, which yields Value.Text for recognized types and
 * Value.Unknown, with a logged warning, for any other type. The deserializer never produces
 * ValueChange, which holds a field id, an untyped value and a hidden flag.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import com.syrefen.api.common.requirePrimitive
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import logging.Logger

data class Profile(
      @SerializedName("id") val id: Long
    , @SerializedName("externalId") val externalId: Long?
    , @SerializedName("personalInfo") val personalInfo: String?
    , @SerializedName("personalInfoRichText") val personalInfoRichText: String?
    , @SerializedName("fields") private val _fields: List<Value>?
    , @SerializedName("acl") private val acl: List<Long>?
    , @SerializedName("groups") private val _userGroups: List<Group>?
    , @SerializedName("chatPassword") val chatPassword: String?
    /**
     * Whether the user is an organizer.
     */
    , @SerializedName("isOrganizer") private val _isOrganizer: Boolean?
) {

    /**
     * Empty when fields is absent or null in the JSON, so callers can iterate without null checks;
     * the two lists below follow the same rule.
     */
    val fields get() = _fields.orEmpty()

    val accessControlList get() = acl.orEmpty()

    val userGroups get() = _userGroups.orEmpty()

    /**
     * Whether the user is an organizer; false when not provided.
     */
    val isOrganizer get() = _isOrganizer ?: false

    /**
     * Gson cannot build an interface by reflection, so this adapter sends every element declared
     * as Value, such as each fields entry, through Deserializer.
     */
    @JsonAdapter(Deserializer::class)
    interface Value {

        data class Text(
              val id: String
            , val type: String
            , val value: String
            , val hiddenByUser: Boolean
        ) : Value

        object Unknown : Value

    }

    data class Group(val id: Long, @SerializedName("roles") private val _roles: List<Long>?) {
        val roles get() = _roles.orEmpty()
    }

    data class ValueChange(
          val fieldId: String
        , val value: Any?
        , val hiddenByUser: Boolean
    )

    /**
     * Maps known field types to [Value.Text]; any other type becomes [Value.Unknown].
     */
    private class Deserializer : JsonDeserializer<Value> {

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Value {
            val valueObject = json.asJsonObject

            val id = valueObject.requirePrimitive("id").asString
            val type = valueObject.requirePrimitive("type").asString
            // An absent hiddenByUser counts as false; value is optional and is read per type
            // below.
            val hiddenByUser = valueObject.findPrimitive("hiddenByUser")?.asBoolean ?: false
            val value = valueObject.findPrimitive("value")

            // For example, id f1, type city and value x gives Text(f1, city, x, false); the same
            // entry without value gives empty text.
            return when (type) {
                "singleLineText",
                "multiLineText",
                "imageUrl",
                "firstName",
                "lastName",
                "company",
                "position",
                "phone",
                "email",
                "skills",
                "interests",
                "vk",
                "facebook",
                "twitter",
                "instagram",
                "link",
                "description",
                "city",
                "linkedIn" -> Value.Text(id, type, value?.asString ?: "", hiddenByUser)
                else -> {
                    // Unknown entries are kept rather than dropped, so fields keeps one element
                    // per JSON entry.
                    Logger.warn("Profile", "Unknown field type: $type")
                    Value.Unknown
                }
            }
        }

    }

}
