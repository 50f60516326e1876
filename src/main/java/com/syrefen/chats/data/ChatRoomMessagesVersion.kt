package com.syrefen.chats.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The date of the newest message synced in a room, kept per profile.
 */
@Entity(tableName = "messagesVersion", primaryKeys = ["profileId", "roomId"])
data class ChatRoomMessagesVersion(
    @ColumnInfo(name = "profileId") val version: Long,
    val roomId: String,
    @ColumnInfo(name = "version") val lastMessageDate: Long
) {
    val profileId: Long get() = version

    val messagesVersion: Long get() = lastMessageDate
}
