/*
 * Defines the stored chat room row, keyed by room id together with profile id so the same room can
 * hold one row per profile. The nested enums describe a room's kind, sync state and notification
 * choice. EnumConverter stores each enum column as its ordinal integer and turns that integer back
 * into the constant when the row is read.
 */
package com.syrefen.chats.data

import androidx.room.Entity
import androidx.room.TypeConverter
import java.util.Date

@Entity(tableName = "rooms", primaryKeys = ["id", "profileId"])
data class ChatRoom(
        val id: String,
        val profileId: Long,
        val type: Type,
        val name: String,
        val unread: Int,
        val hidden: Boolean,
        val status: Status,
        val invitationStatus: ChatInvitationStatus,
        val lastSeenDate: Date,
        val updatedDate: Date,
        val notificationSettings: NotificationSettings
) {
    enum class Status {
        PENDING,
        SYNCED
    }

    enum class Type {
        DIRECT,
        GROUP,
        UNKNOWN
    }

    enum class NotificationSettings {
        DEFAULT,
        ALL,
        MENTIONS,
        NOTHING
    }

    /**
     * Enums are saved by position, so reordering or inserting constants changes what existing rows
     * mean. For example, MENTIONS is stored as 2 and read back as whatever constant then sits at
     * index 2.
     */
    class EnumConverter {
        @TypeConverter
        fun invitationStatusOrdinal(status: ChatInvitationStatus) = status.ordinal

        @TypeConverter
        fun notificationSettingsOrdinal(type: NotificationSettings) = type.ordinal

        @TypeConverter
        fun statusOrdinal(status: Status) = status.ordinal

        @TypeConverter
        fun typeOrdinal(type: Type) = type.ordinal

        /**
         * A stored integer outside the enum's range makes values()[ordinal] throw
         * ArrayIndexOutOfBoundsException while the row is being read.
         */
        @TypeConverter
        fun invitationStatusFromOrdinal(ordinal: Int) = ChatInvitationStatus.values()[ordinal]

        @TypeConverter
        fun notificationSettingsFromOrdinal(ordinal: Int) = NotificationSettings.values()[ordinal]

        @TypeConverter
        fun statusFromOrdinal(ordinal: Int) = Status.values()[ordinal]

        @TypeConverter
        fun typeFromOrdinal(ordinal: Int) = Type.values()[ordinal]
    }
}
