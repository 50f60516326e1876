package com.syrefen.chats.service

import kotlinx.coroutines.flow.map

/**
 * Emits the session for eventId on every sessions update, or null while that event has none.
 */
fun ChatSessionProvider.session(eventId: Long) =
    observeSessions().map { it.firstOrNull { it.eventId == eventId } }
