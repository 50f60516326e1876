/*
 * Maps one row of the messages table and stores its type and status enums as their ordinal
 * integers through the nested Converter.
 */
package com.syrefen.chats.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import java.util.Date

@Entity(tableName = "messages",
    indices = [Index(value = ["roomId"])])
data class ChatMessage(
    @PrimaryKey val id: String,
    @TypeConverters(Converter::class)
    val type: Type,
    @TypeConverters(Converter::class)
    val status: Status,
    val message: String,
    val attendeeId: Long,
    val roomId: String,
    val updatedDate: Date,
    val createdDate: Date,
    val localId: String? = null
) {
    /**
     * Ordinals tie stored rows to declaration order. SYNCED is stored as 1 and ROLE_ADDED as 10,
     * so reordering or inserting constants changes the meaning of existing rows. An out-of-range
     * stored value makes the from-Int converters throw ArrayIndexOutOfBoundsException.
     */
    class Converter {

        @TypeConverter
        fun typeToInt(type: Type): Int = type.ordinal

        @TypeConverter
        fun statusToInt(status: Status): Int = status.ordinal

        @TypeConverter
        fun typeFromInt(value: Int): Type = Type.values()[value]

        @TypeConverter
        fun statusFromInt(value: Int): Status = Status.values()[value]
    }

    enum class Status {
        PENDING,
        SYNCED,
        ERROR
    }

    enum class Type {
        ROOM_NAME_CHANGED,
        USER_ADDED,
        USER_REMOVED,
        USER_JOINED,
        USER_LEFT,
        WELCOME,
        MESSAGE_REMOVED,
        UNSPECIFIED,
        USER_MUTED,
        USER_UNMUTED,
        ROLE_ADDED,
        ROLE_REMOVED,
        UNKNOWN
    }
}
