package com.syrefen.chats.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row (id 0) holding when the chat settings were last fetched.
 */
@Entity(tableName = "settingsVersion")
data class ChatSettingsVersion(
    @PrimaryKey val id: Long = 0,
    @ColumnInfo(name = "version") val time: Long
)
