package com.syrefen.chats.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A mention of an attendee (0 for "all") in a message's text, between startPosition and endPosition.
 */
@Entity(
    tableName = "mentions",
    indices = [Index(value = ["messageId"])],
    foreignKeys = [ForeignKey(entity = ChatMessage::class, parentColumns = ["id"], childColumns = ["messageId"], onDelete = ForeignKey.CASCADE)]
)
data class ChatMention(
    val messageId: String,
    val attendeeId: Long,
    val attendeeName: String?,
    val startPosition: Int,
    val endPosition: Int
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

    /**
     * How the chat server writes the mention in a message's text: "@" and the attendee id, or
     * "@all".
     */
    val tag: String
        get() = if (attendeeId == 0L) "@all" else "@$attendeeId"

    class Converter
}
