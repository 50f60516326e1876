/*
 * Immutable server row keyed by a numeric serverId; an empty tags value hides the tags view when
 * bound.
 */
package app.info.items

import com.brarotix.adapter.ModularItem

data class ServerItem(
        val serverId: Long,
        val title: CharSequence,
        val subtitle: CharSequence,
        val tags: CharSequence
) : ModularItem {

    override fun toString(): String = "Item(serverId=$serverId, title=$title, subtitle=$subtitle, tags=$tags)"

}
