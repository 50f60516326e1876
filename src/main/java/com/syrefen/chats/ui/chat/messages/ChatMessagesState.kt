/*
 * Models the chat message screen as either a loaded page of list items with its paging token and
 * room details, or an Empty state with no data.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.data.ChatInvitationStatus
import com.syrefen.chats.data.ChatRoom
import com.brarotix.adapter.ModularItem
import java.util.Date

sealed class ChatMessagesState {

    data class Messages(
        val items: List<ModularItem> = emptyList(),
        val nextPageToken: Date? = null,
        val lastMessageDate: Date? = null,
        val status: ChatInvitationStatus? = null,
        val type: ChatRoom.Type = ChatRoom.Type.UNKNOWN
    ) : ChatMessagesState()

    object Empty : ChatMessagesState()
}
