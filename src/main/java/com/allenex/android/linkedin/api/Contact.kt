/*
 * Models the member-handles response read by getEmail. Every field is nullable, so absent JSON
 * keys come through as null.
 */
package com.allenex.android.linkedin.api

import com.google.gson.annotations.SerializedName

data class Contact(val elements: List<Element>?) {
    data class Element(
        @SerializedName("handle~") val handle: Handle?,
        val type: String?
    )
    data class Handle(
        @SerializedName("emailAddress") val email: String? = null
    )
}
