/*
 * Wraps one image URL string as a list item; toString prints Item(...).
 */
package app.polls.options

import com.brarotix.adapter.ModularItem

data class ImageItem(
    val image: String
) : ModularItem {
    override fun toString() = "Item(image=$image)"
}
