/*
 * Holds one attendee profile as filled by Gson. Fields have defaults and no constructor
 * parameters, so their values arrive by reflection. Equality, hashing and text form are written by
 * hand over all five fields.
 */
package com.syrefen.api.mobile.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class AuthProfile : Serializable {

    /**
     * Stays 0 when the JSON lacks attendeeId.
     */
    val attendeeId: Long = 0L
    val contact: Contact? = null
    val firstName: String? = null
    val lastName: String? = null
    val thumbnail: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthProfile) return false
        if (attendeeId != other.attendeeId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (thumbnail != other.thumbnail) return false
        if (contact != other.contact) return false
        return true
    }

    /**
     * Folds the fields in a fixed order, multiplying by 31 at each step, and adds 0 for a null
     * field. Profiles equal under equals therefore hash alike.
     */
    override fun hashCode(): Int {
        var result = attendeeId.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (contact?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthProfile(attendeeId=$attendeeId, firstName=$firstName, lastName=$lastName, thumbnail=$thumbnail, contact=$contact)"
    }

    /**
     * A contact's channel and its address or number; the enum names map to the lowercase JSON
     * values email and phone.
     */
    data class Contact(val type: Type, val value: String) : Serializable {
        enum class Type {
            @SerializedName("email") EMAIL,
            @SerializedName("phone") PHONE,
        }
    }
}
