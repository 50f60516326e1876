/*
 * A setting row holding a nullable value under its unique key.
 */
package com.syrefen.chats.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "settings")
data class ChatSetting(
    @PrimaryKey val key: String,
    val value: String?
)
