package com.syrefen.catalogs.catalog.module

import com.syrefen.richtext.RichBlock
import com.brarotix.adapter.g_2

data class RichImageItem(
    val image: RichBlock.ImageBlock
) : g_2 {
    /**
     * The output starts with "Item(" instead of the class name.
     */
    override fun toString() = "Item(image=$image)"
}
