/*
 * Carries the image URL that ImageAdapter loads, plus an optional url.
 */
package app.menu

import com.brarotix.adapter.ModularItem

data class ImageItem(
    val image: String,
    val url: String?
) : ModularItem {

    override fun toString() = "Item(image=$image, url=$url)"
}
