/*
 * Plain text list item identified by key alone; equals and hashCode ignore the text.
 */
package app.expandable

import com.brarotix.adapter.ModularItem

class TextItem(val text: CharSequence, private val key: Int) : ModularItem {

    override fun equals(other: Any?) = when {

        this === other -> true

        other !is TextItem -> false

        else -> {

            key == other.key
        }
    }

    override fun hashCode() = key
}
