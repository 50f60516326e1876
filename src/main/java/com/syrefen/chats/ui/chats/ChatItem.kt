/*
 * Defines the row models of the chat list as a sealed set of two kinds. A direct chat carries one
 * nested User, while a group chat carries its own image, an Int placeholder and the author of its
 * last message. Both expose room id, event id, title and last update time, so code can sort or
 * match rows without knowing their kind.
 */
package com.syrefen.chats.ui.chats

import com.brarotix.adapter.ModularItem
import java.util.Date

sealed interface ChatItem : ModularItem {

    val roomId: String

    val eventId: Long

    val title: CharSequence

    val lastUpdateTime: Date

    data class User(
        val id: Long,
        val name: String?,
        val imageUrl: String?,
    )

    data class DirectChatItem(
        override val roomId: String,
        override val eventId: Long,
        override val title: CharSequence,
        val isUnread: Boolean,
        val isPending: Boolean,
        val lastMessage: CharSequence,
        override val lastUpdateTime: Date,
        val lastUpdateTimeText: CharSequence,
        val isNotificationsEnabled: Boolean,
        val user: User,
    ) : ChatItem

    /**
     * Unlike the direct item, the image URL sits on the item itself and may be null.
     */
    data class GroupChatItem(
        override val roomId: String,
        override val eventId: Long,
        override val title: CharSequence,
        val isUnread: Boolean,
        val isPending: Boolean,
        val lastMessage: CharSequence,
        override val lastUpdateTime: Date,
        val lastUpdateTimeText: CharSequence,
        val isNotificationsEnabled: Boolean,
        val placeholder: Int,
        val lastMessageAuthor: CharSequence,
        val imageUrl: String?,
    ) : ChatItem
}
