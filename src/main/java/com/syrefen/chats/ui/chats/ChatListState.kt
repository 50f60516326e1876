/*
 * Models the chat list as either Empty or a ChatItems list.
 */
package com.syrefen.chats.ui.chats

sealed class ChatListState {
    object Empty : ChatListState()
    data class ChatItems(val items: List<ChatItem>) : ChatListState()
}
