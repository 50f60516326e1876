/*
 * Source of group chat state. The title and notification settings come as flows, and suspend calls
 * refresh the state, change notifications, read the unread count and load event data.
 */
package com.syrefen.chats.ui.chat.group

import eventinfo.EventData
import kotlinx.coroutines.flow.Flow

interface GroupChatStore {

    fun isLoaded(): Boolean

    fun notificationsFlow(): Flow<Boolean>

    fun notificationsButtonsFlow(): Flow<Boolean>

    fun titleFlow(): Flow<CharSequence>

    suspend fun refresh()

    suspend fun setNotifications(enabled: Boolean)

    suspend fun getUnreadCount(): Int

    suspend fun awaitNotificationsEnabled(): Boolean

    suspend fun loadEventData(): EventData
}
