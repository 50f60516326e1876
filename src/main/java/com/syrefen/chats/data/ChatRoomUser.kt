/*
 * Links one attendee to one room; each pair is stored once, keyed by both.
 */
package com.syrefen.chats.data

import androidx.room.Entity

@Entity(tableName = "roomUsers", primaryKeys = ["roomId", "attendeeId"])
data class ChatRoomUser(
    val roomId: String,
    val attendeeId: Long
)
