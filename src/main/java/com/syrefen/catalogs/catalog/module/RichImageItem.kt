/*
 * Wraps one rich-text image block as a list item that RichImageModule can bind.
 */
package com.syrefen.catalogs.catalog.module

import com.syrefen.richtext.RichBlock
import com.brarotix.adapter.ModularItem

data class RichImageItem(
    val image: RichBlock.Image
) : ModularItem {
    override fun toString() = "Item(image=$image)"
}
