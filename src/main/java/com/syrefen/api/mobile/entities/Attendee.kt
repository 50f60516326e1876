/*
 * Models one event attendee as Gson builds it from JSON. Gson fills the properties directly, and
 * their private setters keep them read-only to other code. Profile fields arrive as a list of
 * typed values; a custom deserializer turns entries with a known type string into Text and all
 * others into Unknown. The role falls back to ATTENDEE when absent. Equality, hashing and toString
 * cover every stored property, including the raw role.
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

class Attendee {

    /**
     * The annotation makes Gson use ValueDeserializer wherever an AttendeeValue is read, including
     * each element of fields.
     */
    @JsonAdapter(Attendee.ValueDeserializer::class)
    sealed interface AttendeeValue {

        data class Text(
            val id: String,
            val type: String,
            val value: String
        ) : AttendeeValue

        /**
         * Stands for an entry that has no value or whose type is not in the known list.
         */
        object Unknown : AttendeeValue
    }

    enum class Role {
        @SerializedName("attendee") ATTENDEE,
        @SerializedName("speaker") SPEAKER
    }

    private class ValueDeserializer : JsonDeserializer<AttendeeValue> {
        override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): AttendeeValue {
            // The element must be a JSON object; asJsonObject throws IllegalStateException
            // otherwise.
            val jsonObject = json.asJsonObject
            val id = jsonObject.requirePrimitive("id").asString
            val typeString = jsonObject.requirePrimitive("type").asString
            // When findPrimitive yields null, Unknown is returned before the type is checked, so
            // even a known type with no value gives Unknown.
            val value = jsonObject.findPrimitive("value") ?: return AttendeeValue.Unknown

            // Every listed type is kept as text: type "city" with value "Oslo" becomes Text(id,
            // "city", "Oslo"), while an unlisted type such as "date" gives Unknown.
            return when (typeString) {
                "description",
                "lastName",
                "multiLineText",
                "twitter",
                "skills",
                "imageUrl",
                "internalLink",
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
                "singleLineText" -> AttendeeValue.Text(id, typeString, value.asString)

                else -> AttendeeValue.Unknown
            }
        }
    }

    /**
     * These defaults remain whenever the JSON omits a key, because Gson builds the object through
     * its no-argument constructor and only overwrites the keys present.
     */
    var id = 0L
        private set

    var eventId = 0L
        private set

    /**
     * Stays uninitialised if the JSON has no locale; reading it then, including from equals,
     * hashCode or toString, throws UninitializedPropertyAccessException.
     */
    lateinit var locale: String
        private set

    var firstName: String? = null
        private set

    var lastName: String? = null
        private set

    var company: String? = null
        private set

    var position: String? = null
        private set

    var thumbnail: String? = null
        private set

    var image: String? = null
        private set

    var originalImage: String? = null
        private set

    var authorized = false
        private set

    var hidden = false
        private set

    var refused = false
        private set

    var organizer = false
        private set

    val isAuthorized get() = authorized

    val isHidden get() = hidden

    val isRefused get() = refused

    val isOrganizer get() = organizer

    /**
     * Like locale, this stays uninitialised when the JSON has no fields entry, and equals,
     * hashCode and toString all read it.
     */
    lateinit var fields: List<AttendeeValue>
        private set

    /**
     * Raw parsed role; null when the key is missing or its string matches no Role constant.
     */
    @SerializedName("role")
    private var _role: Role? = null

    /**
     * Substitutes ATTENDEE for a null raw role, so callers always get a value.
     */
    val role: Role
        get() = _role ?: Role.ATTENDEE

    /**
     * Compares the raw _role, so an attendee with no role and one with an explicit ATTENDEE role
     * report the same role yet are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Attendee) return false

        if (id != other.id) return false
        if (eventId != other.eventId) return false
        if (locale != other.locale) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (company != other.company) return false
        if (position != other.position) return false
        if (thumbnail != other.thumbnail) return false
        if (image != other.image) return false
        if (originalImage != other.originalImage) return false
        if (refused != other.refused) return false
        if (hidden != other.hidden) return false
        if (authorized != other.authorized) return false
        if (organizer != other.organizer) return false
        if (fields != other.fields) return false
        if (_role != other._role) return false

        return true
    }

    /**
     * Mixes the same properties in the same order as equals, with the multiplier 31; a null adds 0
     * and a boolean adds 1 or 0, so equal attendees hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (originalImage?.hashCode() ?: 0)
        result = 31 * result + (if (refused) 1 else 0)
        result = 31 * result + (if (hidden) 1 else 0)
        result = 31 * result + (if (authorized) 1 else 0)
        result = 31 * result + (if (organizer) 1 else 0)
        result = 31 * result + fields.hashCode()
        result = 31 * result + (_role?.hashCode() ?: 0)

        return result
    }

    /**
     * Prints the raw _role, so a missing role shows as null even though role reads ATTENDEE.
     */
    override fun toString(): String {
        return "Attendee(id=$id, eventId=$eventId, locale=$locale, firstName=$firstName, lastName=$lastName, company=$company, position=$position, thumbnail=$thumbnail, image=$image, originalImage=$originalImage, refused=$refused, hidden=$hidden, authorized=$authorized, organizer=$organizer, fields=$fields, _role=$_role)"
    }
}
