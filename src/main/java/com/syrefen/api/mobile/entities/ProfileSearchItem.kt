/*
 * Holds one profile search result as Gson reads it, with contact type and role mapped from
 * lowercase JSON strings; Serializable lets instances go through Java serialization.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfileSearchItem(
      val id: Long
    , private val firstName: String?
    , private val lastName: String?
    , private val contact: String?
    , private val imageUrl: String?
    , @SerializedName("contactType") private val _type: ContactType?
    , @SerializedName("role") private val _role: Role?
) : Serializable {

    // Contact types

    enum class ContactType {
        /**
         * Gson matches these names exactly, and a contactType string matching none of them leaves
         * _type null.
         */
        @SerializedName("phone") PHONE
        , @SerializedName("email") EMAIL
        , @SerializedName("none") NONE
    }

    // User roles

    enum class Role {
        @SerializedName("speaker") SPEAKER
        , @SerializedName("attendee") ATTENDEE
    }

}
