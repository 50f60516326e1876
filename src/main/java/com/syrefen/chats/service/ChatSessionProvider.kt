/*
 * Lets callers look up a chat session by event or observe all sessions.
 */
package com.syrefen.chats.service

import kotlinx.coroutines.flow.Flow

interface ChatSessionProvider : ChatSyncer {

    fun getSession(eventId: Long): ChatSession?

    fun observeSessions(): Flow<List<ChatSession>>
}
