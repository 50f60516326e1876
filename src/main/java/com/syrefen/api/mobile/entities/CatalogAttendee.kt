/*
 * An attendee entry in a catalog. Here id and order come from CatalogItem, while attendeeId is a
 * separate field that names the attendee.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class CatalogAttendee(
    override val id: Long,
    override val order: Int,
    val attendeeId: Long,
    val firstName: String,
    val lastName: String,
    @SerializedName("companyName") val company: String?,
    val position: String?,
    @SerializedName("imagePath") val image: String?,
    @SerializedName("isDisabled") val disabled: Boolean,
    val authorized: Boolean
) : CatalogItem
