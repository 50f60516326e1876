package com.syrefen.chats.data

import androidx.room.Entity

/**
 * The rooms version last synced for a profile at an event.
 */
@Entity(tableName = "roomsVersion", primaryKeys = ["eventId", "profileId"])
data class ChatRoomsVersion(
    val profileId: Long,
    val eventId: Long,
    val version: Long
)
