/*
 * Defines the closed set of catalog entries that the adapter modules display. Each is a data class
 * with an id that identifies its row and a name to show. Because equality covers every constructor
 * field, a change to any field, such as a cover or an authorization flag, makes the adapters'
 * content check fail and rebind the row.
 */
package app.catalog

import com.syrefen.media.MediaType
import com.brarotix.adapter.ModularItem

sealed interface Item : ModularItem {

    val id: Long
    val name: String

    /**
     * Catalog and Text take their body through TextItem, which lets TextAdapterModule show it as a
     * second line.
     */
    data class Catalog(
        override val id: Long,
        override val name: String,
        override val text: String,
    ) : TextItem

    data class Text(
        override val id: Long,
        override val name: String,
        override val text: String,
        val catalogId: Long,
    ) : TextItem

    data class Attendee(
        override val id: Long,
        override val name: String,
        val job: String,
        val thumbnail: String?,
        val isAuthorized: Boolean,
        val isClickable: Boolean,
    ) : Item

    data class File(
        override val id: Long,
        override val name: String,
        val url: String,
    ) : Item

    data class Link(
        override val id: Long,
        override val name: String,
        val url: String,
        val openInWebController: Boolean,
    ) : Item

    data class YoutubeLink(
        override val id: Long,
        override val name: String,
        val url: String,
        val openInWebController: Boolean,
    ) : Item

    data class Poll(
        override val id: Long,
        override val name: String,
        val pollId: Long,
    ) : Item

    data class Media(
        override val id: Long,
        override val name: String,
        val type: MediaType,
        val cover: String?,
    ) : Item
}
