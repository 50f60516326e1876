/*
 * A chat user's name and version, stored once per attendee id.
 */
package com.syrefen.chats.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
data class ChatUser(
    @PrimaryKey val attendeeId: Long,
    val name: String,
    val version: Long
)
