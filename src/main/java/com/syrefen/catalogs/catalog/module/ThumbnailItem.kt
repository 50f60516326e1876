/*
 * Holds a thumbnail image and its link; width and height are private yet still count toward
 * equality.
 */
package com.syrefen.catalogs.catalog.module

import com.brarotix.adapter.ModularItem

data class ThumbnailItem(
    val id: Long,
    val thumbnail: String,
    val url: String,
    private val width: Int,
    private val height: Int
) : ModularItem {
    override fun toString() = "Item(id=$id, thumbnail=$thumbnail, url=$url, width=$width, height=$height)"
}
