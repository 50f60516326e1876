/*
 * Advertisement record as read from JSON: Gson fills fields by their SerializedName keys, with
 * dates going through DateAdapter and colors through ColorIntAdapter. Being a data class, its
 * equality, hashCode and copy cover every constructor property, private ones included. Nullable
 * collections and flags are exposed through getters that replace null with a default.
 */
package com.syrefen.api.content.entities

import com.syrefen.api.common.entities.ColorIntAdapter
import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Advertisement(
    @SerializedName("Id")
    val id: Long? = null,
    @SerializedName("Title")
    val title: String? = null,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("StartTime")
    val startDate: Date? = null,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("EndTime")
    val endDate: Date? = null,
    @SerializedName("ImagePath")
    val image: String? = null,
    @SerializedName("ThumbnailPath")
    val thumbnail: String? = null,
    @JsonAdapter(ColorIntAdapter::class)
    @SerializedName("TitleColor")
    val titleColor: Int? = null,
    @SerializedName("ActionOnTap")
    val actionOnTap: Int? = null,
    @SerializedName("LogoPath")
    val logo: String? = null,
    @SerializedName("Fax")
    private val fax: String? = null,
    @SerializedName("Site")
    val site: String? = null,
    @SerializedName("BackgroundStyle")
    val backgroundStyle: Int? = null,
    @JsonAdapter(ColorIntAdapter::class)
    @SerializedName("ColorFrom")
    val startColor: Int? = null,
    @JsonAdapter(ColorIntAdapter::class)
    @SerializedName("ColorTo")
    val endColor: Int? = null,
    @SerializedName("ShowTitle")
    private val _showTitle: Boolean? = null,
    @SerializedName("LocationsIds")
    private val _locations: List<Long>? = null,
    @SerializedName("ACL")
    private val acl: Acl? = null
) {

    /**
     * Empty when either the ACL or its group list is absent.
     */
    val aclGroups get() = acl?.groups.orEmpty()

    /**
     * Null from the JSON counts as false.
     */
    val isShowTitle get() = _showTitle == true

    /**
     * An absent LocationsIds list reads as empty.
     */
    val locations get() = _locations.orEmpty()
}
