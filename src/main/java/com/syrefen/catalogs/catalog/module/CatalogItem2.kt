package com.syrefen.catalogs.catalog.module

import com.brarotix.adapter.ModularItem

/**
 * TextImage and Image have identical fields, so only the subtype tells them apart.
 */
sealed interface CatalogItem2 : ModularItem {
    /**
     * Text.
     */
    data class Text(
        val id: Long,
        val name: String
    ) : CatalogItem2

    /**
     * Text + image.
     */
    data class TextImage(
        val id: Long,
        val name: String,
        val image: String,
        val width: Int,
        val height: Int
    ) : CatalogItem2

    /**
     * Image.
     */
    data class Image(
        val id: Long,
        val name: String,
        val image: String,
        val width: Int,
        val height: Int
    ) : CatalogItem2
}
