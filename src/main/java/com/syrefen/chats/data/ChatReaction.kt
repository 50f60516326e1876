/*
 * One row per message, reaction text and attendee; all three form the key, and rows are deleted
 * with their message.
 */
package com.syrefen.chats.data

import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = "reactions",
    primaryKeys = ["messageId", "reaction", "attendeeId"],
    foreignKeys = [ForeignKey(entity = ChatMessage::class, parentColumns = ["id"], childColumns = ["messageId"], onDelete = ForeignKey.CASCADE)]
)
data class ChatReaction(
    val messageId: String,
    val reaction: String,
    val attendeeId: Long
)
