package com.syrefen.chats.ui.chat.group

import eventinfo.EventData
import kotlinx.coroutines.flow.Flow

/**
 * Group chat state. The flows carry notification on/off, button enablement and title updates.
 */
interface GroupChatStore {

    val isLoaded: Boolean

    val notificationsFlow: Flow<Boolean>

    val notificationsButtonsFlow: Flow<Boolean>

    val titleFlow: Flow<CharSequence>

    suspend fun refresh()

    suspend fun setNotifications(enabled: Boolean)

    suspend fun getUnreadCount(): Int

    suspend fun awaitNotificationsEnabled(): Boolean

    suspend fun loadEventData(): EventData
}
