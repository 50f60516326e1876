/*
 * Plugs direct chat rows into the modular adapter: rows are matched by event and user id, and
 * changed fields become a six-bit mask. bindWithPayloads then reapplies only the flagged setters
 * of SingleChatItemView. Its bit layout differs from GroupChatModule's, which has an author bit,
 * so the two masks cannot be swapped. It also implements ItemBinderCompat, whose bindItem overload
 * forwards the item to swipeAction.
 */
package com.syrefen.chats.ui.chats

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import ui.binding.ItemBinderCompat
import viewholder.SimpleViewHolder

internal class SingleChatModule(
    clickAction: (ChatItem.DirectChatItem, Int) -> Unit,
    private val swipeAction: (ChatItem) -> Unit
) : AdapterModule<SimpleViewHolder<SingleChatItemView>, ChatItem.DirectChatItem>(clickAction),
    ItemBinderCompat<ChatItem.DirectChatItem> {

    override val layoutRes = 12
    override val itemType = ChatItem.DirectChatItem::class.java

    override fun areItemsTheSame(oldItem: ChatItem.DirectChatItem, newItem: ChatItem.DirectChatItem) =
        oldItem.eventId == newItem.eventId && oldItem.user.id == newItem.user.id

    override fun areContentsTheSame(oldItem: ChatItem.DirectChatItem, newItem: ChatItem.DirectChatItem) =
        oldItem == newItem

    // Bit mask of the changed fields, decoded in bindWithPayloads
    override fun getChangePayload(oldItem: ChatItem.DirectChatItem, newItem: ChatItem.DirectChatItem): Int {
        var diff = 0

        if (oldItem.title != newItem.title) {
            diff = diff or 0b00000001
        }

        if (oldItem.lastMessage != newItem.lastMessage) {
            diff = diff or 0b00000010
        }

        // Only the user's imageUrl is tracked, as that is all setPhoto receives.
        if (oldItem.user.imageUrl != newItem.user.imageUrl) {
            diff = diff or 0b00000100
        }

        if (oldItem.lastUpdateTime != newItem.lastUpdateTime) {
            diff = diff or 0b00001000
        }

        // Unread and pending share a bit because the indicator shows for either.
        if (oldItem.isUnread != newItem.isUnread || oldItem.isPending != newItem.isPending) {
            diff = diff or 0b00010000
        }

        if (oldItem.isNotificationsEnabled != newItem.isNotificationsEnabled) {
            diff = diff or 0b00100000
        }

        return diff
    }

    override fun createViewHolder(parent: ViewGroup) =
        SimpleViewHolder(SingleChatItemView(parent.context))

    override fun bindItem(holder: SimpleViewHolder<SingleChatItemView>, item: ChatItem.DirectChatItem) {
        with(holder.view) {
            setPhoto(item.user.imageUrl)
            setName(item.title)
            setMessage(item.lastMessage)
            setDate(item.lastUpdateTimeText)
            setUnread(item.isUnread || item.isPending)
            setNotificationsEnabled(item.isNotificationsEnabled)
        }
    }

    override fun bindWithPayloads(
        holder: SimpleViewHolder<SingleChatItemView>,
        item: ChatItem.DirectChatItem,
        payloads: List<Any?>
    ) {
        with(holder.view) {
            payloads.forEach {
                // Payloads must be Int masks from getChangePayload, or the cast throws.
                it as Int

                // Example: a change to the title and to notifications gives 0b00100001 = 33, which
                // calls only setName and setNotificationsEnabled.
                if (it and 0b00000001 == 1) {
                    setName(item.title)
                }

                if (it and 0b00000010 == 2) {
                    setMessage(item.lastMessage)
                }

                if (it and 0b00000100 == 4) {
                    setPhoto(item.user.imageUrl)
                }

                if (it and 0b00001000 == 8) {
                    setDate(item.lastUpdateTimeText)
                }

                if (it and 0b00010000 == 16) {
                    setUnread(item.isUnread || item.isPending)
                }

                if (it and 0b00100000 == 32) {
                    setNotificationsEnabled(item.isNotificationsEnabled)
                }
            }
        }
    }

    /**
     * Binds no view: position and payloadsMask are ignored, and the item goes straight to
     * swipeAction.
     */
    override fun bindItem(item: ChatItem.DirectChatItem, position: Int, payloadsMask: Int) {
        swipeAction(item)
    }
}
