package garnevan.data

import java.util.Date

/**
 * A room subscription of the signed-in user; parseRoom builds it.
 */
data class Room(
    val id: String,
    val type: Type,
    val name: String,
    val open: Boolean,
    val alert: Boolean,
    val unread: Int,
    val registered: Date?,
    val updated: Date?,
    val seen: Date?,
    val status: Status,
    val lastMessage: Message?,
    val disableNotifications: Boolean,
    val mobileNotifications: NotificationSettings
) {
    /** The names the chat service reads these fields under: the subscription's sync date is its update date. */
    val unreadCount: Int get() = unread
    val invitationStatus: Status get() = status
    val createdDate: Date? get() = registered
    val updatedDate: Date? get() = updated
    val lastMessageDate: Date? get() = updated
    val notificationsSettings: NotificationSettings get() = mobileNotifications

    enum class Type { PUBLIC, PRIVATE, DIRECT, LIVE, UNKNOWN }

    enum class Status { ACCEPTED, PENDING, BLOCKED, DECLINED, WAITING }

    enum class NotificationSettings { DEFAULT, NOTHING, ALL, MENTIONS }
}
