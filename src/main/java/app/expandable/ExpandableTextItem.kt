/*
 * List item carrying expandable text, identified only by its key; equals and hashCode ignore the
 * text.
 */
package app.expandable

import com.brarotix.adapter.ModularItem

class ExpandableTextItem(val text: CharSequence, private val key: Int) : ModularItem {

    override fun equals(other: Any?) = when {

        this === other -> true

        other !is ExpandableTextItem -> false

        else -> {

            key == other.key
        }
    }

    override fun hashCode() = key
}
