package com.syrefen.chats.data

/**
 * The id, sync status and type of a room a profile belongs to.
 */
data class ChatRoomInfo(
    val id: String,
    val status: ChatRoom.Status,
    val type: ChatRoom.Type
)
