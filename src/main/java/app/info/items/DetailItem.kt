/*
 * Immutable detail row keyed by id; toString prints all four fields, including title and value
 * text.
 */
package app.info.items

import com.brarotix.adapter.ModularItem

data class DetailItem(
        val id: String,
        val type: String,
        val title: CharSequence,
        val value: CharSequence
) : ModularItem {

    override fun toString(): String = "Item(id=$id, type=$type, title=$title, value=$value)"

}
