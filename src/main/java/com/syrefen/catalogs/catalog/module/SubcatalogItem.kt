package com.syrefen.catalogs.catalog.module

import com.brarotix.adapter.ModularItem

/**
 * TextImageItem and ImageItem have identical fields, so only the subtype tells them apart.
 */
sealed interface SubcatalogItem : ModularItem {
    /**
     * Text.
     */
    data class TextItem(
        val id: Long,
        val name: String
    ) : SubcatalogItem

    /**
     * Text + image.
     */
    data class TextImageItem(
        val id: Long,
        val name: String,
        val image: String,
        val width: Int,
        val height: Int
    ) : SubcatalogItem

    /**
     * Image.
     */
    data class ImageItem(
        val id: Long,
        val name: String,
        val image: String,
        val width: Int,
        val height: Int
    ) : SubcatalogItem
}
