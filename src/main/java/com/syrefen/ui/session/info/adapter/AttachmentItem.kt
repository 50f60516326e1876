/*
 * Models the two kinds of attachment rows, files and links, as one sealed type. Both kinds share a
 * name and url, and each carries its own id and one extra field.
 */
package com.syrefen.ui.session.info.adapter

import com.brarotix.adapter.ModularItem

internal sealed interface AttachmentItem : ModularItem {

    val name: String

    val url: String

    data class File(
        val id: Long,
        override val name: String,
        override val url: String,
        val fileInfo: String,
    ) : AttachmentItem

    data class Link(
        val id: Long,
        override val name: String,
        override val url: String,
        val external: Boolean,
    ) : AttachmentItem
}
