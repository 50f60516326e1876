/*
 * Renders link attachments as simple caption rows. The module inflates the link layout and matches
 * rows by link id. On bind it sets only the caption from the item name, so url and external do not
 * appear in the row. The item background is applied once, when the holder is created.
 */
package com.syrefen.ui.session.info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.AttrIds
import app.ui.LayoutIds
import app.ui.binding2.ImagePairBinding
import app.ui.util.resolveAttributeResId
import com.brarotix.adapter.AdapterModule

internal class LinkModule(clickAction: (item: AttachmentItem, position: Int) -> Unit) :
    AdapterModule<LinkModule.LinkViewHolder, AttachmentItem.Link>(clickAction) {

    /**
     * Item class handled by this module, looked up once.
     */
    override val itemType: Class<AttachmentItem.Link> = AttachmentItem.Link::class.java

    /**
     * Matching on id keeps the holder. areContentsTheSame then compares all fields, so a change in
     * url or external also causes a rebind even though neither is displayed.
     */
    override fun areItemsTheSame(oldItem: AttachmentItem.Link, newItem: AttachmentItem.Link) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AttachmentItem.Link, newItem: AttachmentItem.Link) =
        oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): LinkViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(LayoutIds.linkItem, parent, false)
        return LinkViewHolder(itemView)
    }

    override fun bindItem(holder: LinkViewHolder, item: AttachmentItem.Link) {
        holder.binding.caption.text = item.name
    }

    internal class LinkViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        val binding = ImagePairBinding.bind(view)

        init {
            view.setBackgroundResource(view.context.resolveAttributeResId(AttrIds.itemBackground))
        }
    }
}
