/*
 * Immutable text row keyed by id, holding a type string plus title and value text.
 */
package app.info.items

import com.brarotix.adapter.ModularItem

data class TextItem(
        val id: String,
        val type: String,
        val title: CharSequence,
        val value: CharSequence
) : ModularItem {

    override fun toString(): String = "Item(id=$id, type=$type, title=$title, value=$value)"

}
