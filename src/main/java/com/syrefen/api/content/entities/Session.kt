/*
 * Models one session as deserialized by Gson: each property is bound to a capitalized JSON key
 * through SerializedName, date fields are parsed by DateAdapter and the color by ColorIntAdapter.
 * Every constructor parameter is nullable with a null default, so a missing key leaves the field
 * null. List-valued fields are stored privately and exposed through getters that turn null into an
 * empty list. The nested CheckIn, Attachment and Setting types are filled the same way from their
 * own JSON objects.
 */
package com.syrefen.api.content.entities

import com.syrefen.api.common.entities.ColorIntAdapter
import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * As a data class, equals and hashCode cover every constructor property, including private ones
 * such as color and checkIn.
 */
data class Session(
    @SerializedName("Id") val id: Long? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Description") val description: String? = null,
    @JsonAdapter(DateAdapter::class) @SerializedName("StartTime") val startDate: Date? = null,
    @JsonAdapter(DateAdapter::class) @SerializedName("StartTimeUtc") val startDateUtc: Date? = null,
    @JsonAdapter(DateAdapter::class) @SerializedName("EndTime") val endDate: Date? = null,
    @JsonAdapter(DateAdapter::class) @SerializedName("EndTimeUtc") val endDateUtc: Date? = null,
    @JsonAdapter(ColorIntAdapter::class) @SerializedName("Color") private val color: Int? = null,
    @SerializedName("Style") val style: Int? = null,
    @SerializedName("IconName") val icon: String? = null,
    @SerializedName("ImagePath") val image: String? = null,
    @SerializedName("ThumbnailPath") val thumbnail: String? = null,
    @SerializedName("AdvancedSettings") val settings: List<Setting>? = null,
    @SerializedName("CheckIn") private val checkIn: CheckIn? = null,
    @SerializedName("TagIds") private val _tagIds: List<Long>? = null,
    @SerializedName("SpeakersIds") private val _speakers: List<Long>? = null,
    @SerializedName("LocationsIds") private val _locations: List<Long>? = null,
    @SerializedName("Attachments") private val _attachments: List<Attachment>? = null,
    @SerializedName("ACL") private val _groups: Acl? = null
) {

    /**
     * Computed on each read: a missing or null TagIds key yields an empty list, so callers can
     * iterate without null checks.
     */
    val tagIds: List<Long>
        get() = _tagIds ?: emptyList()

    val speakerIds: List<Long>
        get() = _speakers ?: emptyList()

    val locationIds: List<Long>
        get() = _locations ?: emptyList()

    val attachments: List<Attachment>
        get() = _attachments ?: emptyList()

    /**
     * Empty when the ACL object is absent or its groups list is null.
     */
    val groupIds: List<Long>
        get() = _groups?.groups ?: emptyList()

    enum class Type {
        REPORT, EVENT, FILLER, UNKNOWN
    }

    data class CheckIn(
        @SerializedName("StartOffset") private val startOffset: Long? = null,
        @SerializedName("EndOffset") private val endOffset: Long? = null
    )

    data class Attachment(
        @SerializedName("Id") val id: Long? = null,
        @SerializedName("Size") val size: Long? = null,
        @SerializedName("Title") val title: String? = null,
        @SerializedName("Type") val type: String? = null,
        @SerializedName("Url") val url: String? = null,
        @SerializedName("External") private val external: Boolean? = null
    ) {

        /**
         * Only an explicit true counts; a missing or null External value reads as false.
         */
        val isExternal: Boolean
            get() = external == true
    }

    data class Setting(
        @SerializedName("Feature") val name: String? = null,
        @SerializedName("Enabled") private val enabled: Boolean? = null
    ) {

        val isEnabled: Boolean
            get() = enabled == true
    }
}
