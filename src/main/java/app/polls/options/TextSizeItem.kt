/*
 * Pairs a title with a float text size; toString prints Item(...).
 */
package app.polls.options

import com.brarotix.adapter.ModularItem

data class TextSizeItem(
        val title: String,
        val textSize: Float
) : ModularItem {
    override fun toString() = "Item(title=$title, textSize=$textSize)"
}
