/*
 * Streams the title, chat list and loading state as flows, and hides or unhides chats by room id
 * with suspending calls.
 */
package com.syrefen.chats.ui.chats

import com.syrefen.chats.service.ChatSession
import kotlinx.coroutines.flow.Flow

interface ChatsInteractor {

    fun observeTitle(): Flow<String?>

    fun observeChats(): Flow<ChatListState>

    fun observeLoadingState(): Flow<ChatSession.LoadingState>

    suspend fun hideChat(roomId: String)

    suspend fun unhideChat(roomId: String)
}
