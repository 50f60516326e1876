/*
 * A catalog node in a tree of CatalogItem entries, holding view options, a description, cover and
 * logo images, an optional parent id, group ids and child items.
 */
package com.syrefen.api.mobile.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Catalog(
    override val id: Long,
    override val order: Int,
    val name: String,
    val viewOptions: CatalogItem.ViewOptions?,
    val description: String?,
    @SerializedName("coverImage") val cover: Image?,
    @SerializedName("fullCoverImage") val fullCover: Image?,
    @SerializedName("textLogoImage") val textLogo: Image?,
    val textLogoThumbnail: Image?,
    @SerializedName("fullLogoImage") val fullLogo: Image?,
    val fullLogoThumbnail: Image?,
    @SerializedName("parentCatalogId") val parentId: Int?,
    val groups: List<Long>?,
    val children: List<CatalogItem>?
) : CatalogItem {

    /**
     * Image implements Serializable, while Catalog itself does not.
     */
    data class Image(
        val id: Long,
        val url: String,
        val width: Int,
        val height: Int
    ) : Serializable
}
