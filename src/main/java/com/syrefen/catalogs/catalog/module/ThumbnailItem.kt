package com.syrefen.catalogs.catalog.module

import com.brarotix.adapter.g_2

data class ThumbnailItem(
    val id: Long,
    val thumbnail: String,
    val url: String,
    private val width: Int,
    private val height: Int
) : g_2 {
    /**
     * The private width and height still count in equals and hashCode, because they are
     * constructor properties.
     */
    override fun toString() = "Item(id=$id, thumbnail=$thumbnail, url=$url, width=$width, height=$height)"
}
