/*
 * Holds two content update URLs and a locale, mapped from the JSON names updateUrl,
 * privateContentUpdateUrl and locale onto path-style Kotlin names. Every field is optional and
 * defaults to null. Equality, hashing and printing all use the same three fields, identified by
 * their Kotlin names.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

class EventContentInfo constructor(
    @SerializedName("updateUrl")
    val contentPath: String? = null,
    @SerializedName("privateContentUpdateUrl")
    val privateContentPath: String? = null,
    @SerializedName("locale")
    val contentLocale: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventContentInfo) return false

        if (contentPath != other.contentPath) return false
        if (privateContentPath != other.privateContentPath) return false
        if (contentLocale != other.contentLocale) return false

        return true
    }

    /**
     * With all three fields null the result stays 0 at each step (31 * 0 + 0), so two empty
     * instances hash alike and also compare equal.
     */
    override fun hashCode(): Int {
        var result = contentPath?.hashCode() ?: 0
        result = 31 * result + (privateContentPath?.hashCode() ?: 0)
        result = 31 * result + (contentLocale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventContentInfo(" +
            "contentPath=$contentPath, privateContentPath=$privateContentPath, contentLocale=$contentLocale" +
            ")"
    }

}
