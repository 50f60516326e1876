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
     * Looked up once and returned on every g call.
     */
    private val itemType = AttachmentItem.Link::class.java

    // Item class handled by this module
    override fun g(): Class<AttachmentItem.Link> = itemType

    /**
     * Matches by id only, so a renamed link is still the same entry.
     */
    override fun d(oldItem: AttachmentItem.Link, newItem: AttachmentItem.Link) =
        oldItem.id == newItem.id

    /**
     * Data class equality, so a change to name, url or external makes the items differ.
     */
    override fun c(oldItem: AttachmentItem.Link, newItem: AttachmentItem.Link) =
        oldItem == newItem

    override fun k(parent: ViewGroup): LinkViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(LayoutIds.linkItem, parent, false)
        return LinkViewHolder(itemView)
    }

    /**
     * Only the name is shown. The url and external flag are not used when binding.
     */
    override fun i(holder: LinkViewHolder, item: AttachmentItem.Link) {
        holder.binding.caption.text = item.name
    }

    internal class LinkViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        val binding = ImagePairBinding.bind(view)

        init {
            view.setBackgroundResource(view.context.resolveAttributeResId(AttrIds.itemBackground))
        }
    }
}
