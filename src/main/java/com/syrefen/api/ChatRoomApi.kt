/*
 * Declares one suspend call that updates a chat room's link, chat id and settings.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.ChatRoomSettings

interface ChatRoomApi {

    suspend fun updateChatRoom(chatRoomId: Long, chatLink: String, chatId: String, chatRoomSettings: ChatRoomSettings)
}
