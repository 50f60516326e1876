/*
 * Plugs group chat rows into the modular adapter: rows are matched by roomId, and changed display
 * fields are recorded as a bit mask so that only those parts of GroupChatItemView are updated.
 * bindItem sets every field, while bindWithPayloads replays the masks from getChangePayload. The
 * bit given to a field in one method must therefore match the check in the other.
 */
package com.syrefen.chats.ui.chats

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

internal class GroupChatModule(
    clickAction: (ChatItem.GroupChatItem, Int) -> Unit
) : AdapterModule<SimpleViewHolder<GroupChatItemView>, ChatItem.GroupChatItem>(clickAction) {

    override val itemType = ChatItem.GroupChatItem::class.java

    /**
     * Two items are the same row when roomId matches, even if every displayed field differs.
     */
    override fun areItemsTheSame(oldItem: ChatItem.GroupChatItem, newItem: ChatItem.GroupChatItem) =
        oldItem.roomId == newItem.roomId

    override fun areContentsTheSame(oldItem: ChatItem.GroupChatItem, newItem: ChatItem.GroupChatItem) =
        oldItem == newItem

    // Bit mask of the changed fields, decoded in bindWithPayloads
    override fun getChangePayload(oldItem: ChatItem.GroupChatItem, newItem: ChatItem.GroupChatItem): Int {
        // Example: if only title and isPending changed, the mask is 0b00000001 or 0b00100000 = 33.
        var diff = 0

        if (oldItem.title != newItem.title) {
            diff = diff or 0b00000001
        }

        if (oldItem.lastMessageAuthor != newItem.lastMessageAuthor) {
            diff = diff or 0b00000010
        }

        if (oldItem.lastMessage != newItem.lastMessage) {
            diff = diff or 0b00000100
        }

        // Image url and placeholder colour share one bit because setPhotoWithPlaceholder needs
        // both.
        if (oldItem.imageUrl != newItem.imageUrl || oldItem.placeholder != newItem.placeholder) {
            diff = diff or 0b00001000
        }

        // The bit tracks lastUpdateTime, while the view is given lastUpdateTimeText.
        if (oldItem.lastUpdateTime != newItem.lastUpdateTime) {
            diff = diff or 0b00010000
        }

        // isUnread and isPending share a bit because the indicator is shown when either is true.
        if (oldItem.isUnread != newItem.isUnread || oldItem.isPending != newItem.isPending) {
            diff = diff or 0b00100000
        }

        if (oldItem.isNotificationsEnabled != newItem.isNotificationsEnabled) {
            diff = diff or 0b01000000
        }

        return diff
    }

    override fun createViewHolder(parent: ViewGroup) =
        SimpleViewHolder(GroupChatItemView(parent.context))

    override fun bindItem(holder: SimpleViewHolder<GroupChatItemView>, item: ChatItem.GroupChatItem) {
        with(holder.view) {
            setPhotoWithPlaceholder(item.imageUrl, item.placeholder)
            setTitle(item.title)
            setMessageAuthor(item.lastMessageAuthor)
            setMessage(item.lastMessage)
            setDate(item.lastUpdateTimeText)
            setUnread(item.isUnread || item.isPending)
            setNotificationsEnabled(item.isNotificationsEnabled)
        }
    }

    override fun bindWithPayloads(
        holder: SimpleViewHolder<GroupChatItemView>,
        item: ChatItem.GroupChatItem,
        payloads: List<Any?>
    ) {
        with(holder.view) {
            // RecyclerView can queue several payloads for one bind; each is applied in turn, so a
            // field flagged twice is set twice.
            payloads.forEach {
                // Each payload must be the Int mask from getChangePayload; any other type makes
                // this cast throw.
                it as Int

                // Masking isolates one bit, so the mask 33 from the example calls only setTitle
                // and setUnread.
                if (it and 0b00000001 == 1) {
                    setTitle(item.title)
                }

                if (it and 0b00000010 == 2) {
                    setMessageAuthor(item.lastMessageAuthor)
                }

                if (it and 0b00000100 == 4) {
                    setMessage(item.lastMessage)
                }

                if (it and 0b00001000 == 8) {
                    setPhotoWithPlaceholder(item.imageUrl, item.placeholder)
                }

                if (it and 0b00010000 == 16) {
                    setDate(item.lastUpdateTimeText)
                }

                if (it and 0b00100000 == 32) {
                    setUnread(item.isUnread || item.isPending)
                }

                if (it and 0b01000000 == 64) {
                    setNotificationsEnabled(item.isNotificationsEnabled)
                }
            }
        }
    }
}
