/*
 * Links attendees to rooms as organizers, one row per pair.
 */
package com.syrefen.chats.data

import androidx.room.Entity

@Entity(tableName = "organizers", primaryKeys = ["attendeeId", "roomId"])
data class ChatOrganizer(
    val attendeeId: Long,
    val roomId: String
)
