/*
 * Holds one chat message: its room, text, author, dates, and its attachments, links, reactions and
 * mentions as lists. Type sets ordinary text apart from the room events a message can record.
 */
package garnevan.data

import java.util.Date

/**
 * A chat message as the chat server sends it; parseMessage builds it.
 */
data class Message(
    val id: String,
    val type: Type,
    val roomId: String,
    val text: String,
    val user: RemoteUser?,
    val registered: Date?,
    val updated: Date?,
    val attachments: List<Attachment>,
    val urls: List<Url>,
    val reactions: List<Reaction>,
    val mentions: List<Mention>
) {
    /**
     * UNSPECIFIED and UNKNOWN are separate values, so a when over Type has to handle each of them.
     */
    enum class Type {
        UNSPECIFIED,
        ROOM_NAME_CHANGED,
        USER_MUTED,
        USER_UNMUTED,
        USER_ADDED,
        USER_REMOVED,
        USER_JOINED,
        USER_LEFT,
        WELCOME,
        MESSAGE_REMOVED,
        ROLE_ADDED,
        ROLE_REMOVED,
        UNKNOWN
    }
}
