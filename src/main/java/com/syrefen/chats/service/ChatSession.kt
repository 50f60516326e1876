/*
 * Defines the contract for a chat session. It exposes observable lifecycle and loading state, the
 * current event id and an optional token. It also declares suspend operations for rooms, messages,
 * reactions and attachments. Attachments are either plain files or images whose dimensions may be
 * unknown.
 */
package com.syrefen.chats.service

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import garnevan.data.Message
import java.util.Date

interface ChatSession {

    data class Token(val token: String, val userId: String)

    /**
     * Implementations must supply a content uri, a display name and a MIME type.
     */
    interface Attachment {

        data class File(
            override val uri: Uri,
            override val name: String,
            override val mimeType: String,
        ) : Attachment

        data class Image(
            override val uri: Uri,
            override val name: String,
            override val mimeType: String,
            val width: Int?,
            val height: Int?,
        ) : Attachment

        val uri: Uri
        val mimeType: String
        val name: String
    }

    val state: Flow<State>
    val eventId: Long
    /**
     * Null when no token is available.
     */
    val token: Token?
    val loadingState: Flow<LoadingState>

    fun observePending(roomId: Long): Flow<Boolean>
    fun selectRoom(roomId: String)
    suspend fun markAsRead(roomId: Long)
    suspend fun refreshEvent(eventId: Long)
    suspend fun fetchMessages(roomId: String)
    suspend fun getMessage(messageId: String): Message
    suspend fun deleteMessage(messageId: String)
    suspend fun removeReaction(messageId: String, reaction: String)
    /**
     * Attachment and parentId are nullable, so a call may send text alone and may omit a parent
     * message.
     */
    suspend fun sendAttachment(roomId: String, text: CharSequence, parentId: String?, file: Attachment?)
    /**
     * Takes a numeric room id, unlike sendAttachment, which takes a string id.
     */
    suspend fun sendEventAttachment(roomId: Long, text: CharSequence, parentId: String?, file: Attachment?)
    suspend fun retryMessage(messageId: String)
    suspend fun updateOrganizers(roomId: String)
    suspend fun reactToMessage(messageId: String, reaction: String)
    fun setLastSeen(roomId: String, timestamp: Date)
    suspend fun readRoom(roomId: String)

    /**
     * STARTING and STOPPING are transitional states between the settled STARTED and STOPPED
     * states.
     */
    enum class State {
        STARTED,
        STARTING,
        STOPPED,
        STOPPING
    }

    enum class LoadingState {
        LOADING,
        IDLE
    }

}
