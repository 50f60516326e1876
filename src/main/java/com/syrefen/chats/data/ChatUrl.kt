/*
 * Stores a link preview for a message in the urls table. messageId is the only key, so a message
 * holds at most one preview row. The preview type is saved as its ordinal through EnumConverter.
 */
package com.syrefen.chats.data

import androidx.room.Entity
import androidx.room.TypeConverter

/**
 * One row per message: a message keeps the preview of its first URL.
 */
@Entity(
    tableName = "urls",
    primaryKeys = ["messageId"]
)
data class ChatUrl(
        val messageId: String,
        val url: String,
        val type: Type,
        val title: String?,
        val description: String?,
        val text: String?,
        val thumbnailUrl: String?,
        val thumbnailWidth: Int?,
        val thumbnailHeight: Int?,
        val providerName: String?
) {
    enum class Type {
        VIDEO,
        IMAGE,
        OTHER
    }

    class EnumConverter {
        @TypeConverter
        fun typeOrdinal(type: Type) = type.ordinal

        /**
         * Reordering Type changes the meaning of stored rows, and an integer outside 0..2 throws
         * when the row is read.
         */
        @TypeConverter
        fun typeFromOrdinal(inst: Int) = Type.values()[inst]
    }
}
