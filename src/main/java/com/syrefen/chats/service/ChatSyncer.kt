/*
 * Starts chat syncing and runs history or update syncs per event and server.
 */
package com.syrefen.chats.service

interface ChatSyncer {

    fun start()

    suspend fun syncHistory(eventId: Long, severId: Long)

    suspend fun syncUpdates(eventId: Long, serverId: Long)
}
