/*
 * Kinds of favorite, written to JSON as lowercase session or attendee.
 */
package com.syrefen.api.mobile.entities.operations

import com.google.gson.annotations.SerializedName

enum class FavoriteType {
    @SerializedName("session")
    SESSION,

    @SerializedName("attendee")
    ATTENDEE
}
