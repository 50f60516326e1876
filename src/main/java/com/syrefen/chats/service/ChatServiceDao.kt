/*
 * Records outgoing chat messages in the local database and turns them into OutgoingChatMessage
 * payloads, and stores messages that arrive through notifications. createDirectMessage and
 * createGroupMessage each save a PENDING ChatMessage stamped just after the room's latest message,
 * then call createReply and saveAttachment for the optional reply and attachment records.
 * getPendingMessage reloads a stored message, marks it PENDING again and rebuilds its payload.
 * saveMessageFromNotification creates the room and its members first when the current user has no
 * membership. All state lives in the DAOs taken from the ChatDatabase given to the constructor.
 */
package com.syrefen.chats.service

import android.net.Uri
import android.text.SpannableString
import com.syrefen.chats.data.ChatAttachment
import com.syrefen.chats.data.ChatDatabase
import com.syrefen.chats.data.ChatInvitationStatus
import com.syrefen.chats.data.ChatMention
import com.syrefen.chats.data.ChatMessage
import com.syrefen.chats.data.ChatRoom
import com.syrefen.chats.data.ChatRoomInfo
import com.syrefen.chats.data.ChatRoomUser
import com.syrefen.chats.data.ChatUser
import java.util.Date
import java.util.UUID
import app.text2.AttendeeNameSpan

/**
 * Every public method is open and suspending, so each call must come from a coroutine.
 */
abstract class ChatServiceDao(database: ChatDatabase) {

    private val users = database.usersDao

    private val rooms = database.roomsDao

    private val messages = database.messagesDao

    private val attachments = database.attachmentsDao

    /**
     * Taken from roomUsersDao; only saveMentions is called on it.
     */
    private val mentions = database.roomUsersDao

    private suspend fun saveAttachment(
        parentMessageId: String,
        attachment: ChatSession.Attachment
    ) {
        // Image and File attachments go to separate insert calls, each keyed by the parent message
        // id; the Image record leaves two of its fields null.
        when (attachment) {
            is ChatSession.Attachment.Image ->
                with(attachment) {
                    ChatAttachment.Image(
                        parentMessageId,
                        name,
                        null,
                        uri.toString(),
                        mimeType,
                        width,
                        height,
                        null
                    )
                }.let { attachments.insertImage(it) }

            is ChatSession.Attachment.File ->
                with(attachment) {
                    ChatAttachment.File(
                        parentMessageId,
                        name,
                        uri.toString(),
                        mimeType
                    )
                }.let { attachments.insertFile(it) }
        }
    }

    private companion object {
        /**
         * Stored as the full name of mentions that come from UnknownAttendeeSpan, which also get
         * attendee id 0.
         */
        const val GROUP_MESSAGE_PLAIN_TEXT = "all"
    }

    open suspend fun createDirectMessage(
        userId: Long,
        roomId: Long,
        message: CharSequence,
        realRoomId: String?,
        repliedMessageId: String?,
        attachment: ChatSession.Attachment?
    ): OutgoingChatMessage {
        // Without a known room, a pending direct room is created together with both participants
        val room = realRoomId
            ?.let { rooms.getRoomMember(it, userId) }
            ?: ChatRoomInfo(
                UUID.randomUUID()
                    .toString(), ChatRoom.Status.PENDING, ChatRoom.Type.DIRECT
            )
                .apply {
                    rooms.updateRoom(
                        ChatRoom(
                            id,
                            userId,
                            ChatRoom.Type.DIRECT,
                            "",
                            0,
                            false,
                            ChatRoom.Status.PENDING,
                            ChatInvitationStatus.WAITING,
                            Date(),
                            Date(0),
                            ChatRoom.NotificationSettings.DEFAULT
                        )
                    )
                    // The numeric roomId parameter is stored as a user id, with its decimal string
                    // as name, and linked to the new room.
                    users.insertUser(ChatUser(roomId, "$roomId", 0))
                    users.insertUserRelation(ChatRoomUser(id, roomId))

                    // userId is inserted only when absent, while the roomId user is inserted
                    // unconditionally.
                    if (!users.hasUser(userId)) {
                        users.insertUser(ChatUser(userId, "$userId", 0))
                    }
                    users.insertUserRelation(ChatRoomUser(id, userId))
                }
        // With no realRoomId there is no last-message lookup, so the timestamp falls back to the
        // current time.
        val lastMessageTime = realRoomId?.let { messages.getLastMessageDate(it) }?.time

        // Places the message 1 ms after the room's latest one, e.g. a last message at 1000 ms
        // gives 1001 ms, so it sorts after it even if the device clock is behind; the same value
        // fills both date fields.
        val timestamp = when (lastMessageTime) {
            null -> Date()
            else -> Date(lastMessageTime + 1)
        }

        val id = UUID.randomUUID().toString()
        // The stored text has markdown links removed by stripMarkdownLinks, and the generated id
        // is passed twice to the constructor.
        messages.saveMessage(
            ChatMessage(
                id, ChatMessage.Type.UNSPECIFIED, ChatMessage.Status.PENDING,
                message.toString().stripMarkdownLinks(), userId, room.id, timestamp, timestamp, id
            )
        )
        // Reply and attachment records are keyed by the new message id.
        if (repliedMessageId != null) {
            createReply(id, repliedMessageId)
        }
        if (attachment != null) {
            saveAttachment(id, attachment)
        }
        return OutgoingChatMessage.DirectMessage(
            room.id,
            id,
            message.toString(),
            repliedMessageId,
            attachment?.let { OutgoingChatMessage.Attachment(it.uri, it.name, it.mimeType) },
            room.status,
            roomId
        )
    }

    open suspend fun createGroupMessage(
        userId: Long,
        roomId: String,
        message: CharSequence,
        repliedMessageId: String?,
        attachment: ChatSession.Attachment?
    ): OutgoingChatMessage {
        // The room id is always known here, so the latest message date is always looked up.
        val lastMessageTime = messages.getLastMessageDate(roomId)?.time

        val timestamp = when (lastMessageTime) {
            null -> Date()
            else -> Date(lastMessageTime + 1)
        }

        val id = UUID.randomUUID().toString()
        messages.saveMessage(
            ChatMessage(
                id, ChatMessage.Type.UNSPECIFIED, ChatMessage.Status.PENDING, message.toString(),
                userId, roomId, timestamp, timestamp, id
            )
        )
        if (repliedMessageId != null) {
            createReply(id, repliedMessageId)
        }
        if (attachment != null) {
            saveAttachment(id, attachment)
        }
        // Mentions come from AttendeeNameSpan spans on the original CharSequence; a plain String
        // has no spans and so yields no mentions.
        val spannedText = SpannableString.valueOf(message)
        val spans = spannedText.getSpans(0, spannedText.length, AttendeeNameSpan::class.java)
            .map { span ->
                when (span) {
                    is AttendeeNameSpan.AttendeeSpan -> ChatMention(
                        id, span.attendeeId, span.fullName.toString(),
                        spannedText.getSpanStart(span), spannedText.getSpanEnd(span)
                    )
                    is AttendeeNameSpan.UnknownAttendeeSpan -> ChatMention(
                        id, 0, GROUP_MESSAGE_PLAIN_TEXT,
                        spannedText.getSpanStart(span), spannedText.getSpanEnd(span)
                    )
                }
            }

        // saveMentions is skipped for an empty list.
        if (spans.isNotEmpty()) {
            mentions.saveMentions(spans)
        }
        // Replaces each mention range with its tag from the highest start position down, so
        // earlier offsets stay valid; e.g. spans at 0..4 and 9..13 are replaced 9..13 first,
        // leaving 0..4 in place. The stored message keeps the raw text; only the payload gets the
        // replaced text.
        val text = spans
            .sortedByDescending { it.startPosition }
            .fold(message.toString()) { acc, chatMention ->
                acc.replaceRange(chatMention.startPosition, chatMention.endPosition, chatMention.tag)
            }
        return OutgoingChatMessage.GroupMessage(
            roomId,
            id,
            text,
            repliedMessageId,
            attachment?.let { OutgoingChatMessage.Attachment(it.uri, it.name, it.mimeType) }
        )
    }

    /**
     * When getRoomInfo finds the replied message, the first non-null of its image, video or file
     * becomes the reply attachment, typed IMAGE only for an image and FILE otherwise.
     */
    private suspend fun createReply(messageId: String, repliedMessageId: String) {
        // Copy the replied message's info into a new reply, otherwise reuse an already stored reply record
        messages.getRoomInfo(repliedMessageId)
            ?.let { info ->
                val fileAttachment = info.image ?: info.video ?: info.file
                val attachment = fileAttachment?.let { file ->
                    ChatAttachment.Message.Attachment(
                        file.url, when {
                            info.image != null -> ChatAttachment.Message.Attachment.Type.IMAGE
                            else -> ChatAttachment.Message.Attachment.Type.FILE
                        }, file.title, null, null
                    )
                }
                // The reply record is keyed by the new messageId and copies the replied message's
                // id, text, date and author.
                ChatAttachment.Message(
                    messageId,
                    info.messageId,
                    info.text,
                    info.date,
                    info.attendeeId,
                    attachment
                )
            }
            ?.let { attachments.insertMessage(it) }
            ?: attachments.findMessage(repliedMessageId)
                ?.let { attachments.insertMessage(it.copy(parentMessageId = messageId)) }
    }

    /**
     * checkNotNull throws IllegalStateException when the message, the author's room membership or,
     * for direct rooms, the user version is missing.
     */
    open suspend fun getPendingMessage(messageId: String): OutgoingChatMessage? {
        val message = checkNotNull(messages.getMessage(messageId))
        messages.updateStatus(messageId, ChatMessage.Status.PENDING)
        // The room is found through the message author's membership.
        val room = checkNotNull(rooms.getRoomMember(message.roomId, message.attendeeId))

        return when (room.type) {
            // Direct payloads carry no reply id and no attachment; their last field comes from
            // findUserVersion.
            ChatRoom.Type.DIRECT ->
                OutgoingChatMessage.DirectMessage(
                    room.id,
                    messageId,
                    message.message,
                    null,
                    null,
                    room.status,
                    checkNotNull(users.findUserVersion(room.id, message.attendeeId))
                )
            // Group payloads take the stored reply id and the first of image, video or file; a
            // missing type becomes application/octet-stream.
            ChatRoom.Type.GROUP ->
                OutgoingChatMessage.GroupMessage(
                    room.id,
                    messageId,
                    message.message,
                    message.repliedMessageId,
                    (message.image ?: message.video ?: message.file)
                        ?.run { OutgoingChatMessage.Attachment(Uri.parse(url), title, type ?: "application/octet-stream") }
                )
            // UNKNOWN rooms yield null.
            ChatRoom.Type.UNKNOWN -> null
        }
    }

    open suspend fun saveMessageFromNotification(
        message: ChatMessage,
        groupName: String?,
        roomType: ChatRoom.Type,
        currentUserId: Long,
        deleted: Boolean
    ) {
        // Without a membership for the current user, the room is created as SYNCED with zero
        // unread and lastSeenDate at epoch 0; direct rooms get a PENDING invitation and every
        // other type ACCEPTED.
        if (rooms.getRoomMember(message.roomId, currentUserId) == null) {
            val invitationStatus = when (roomType) {
                ChatRoom.Type.DIRECT -> ChatInvitationStatus.PENDING
                else -> ChatInvitationStatus.ACCEPTED
            }
            rooms.updateRoom(
                ChatRoom(
                    id = message.roomId,
                    profileId = currentUserId,
                    type = roomType,
                    name = groupName.orEmpty(),
                    unread = 0,
                    hidden = false,
                    status = ChatRoom.Status.SYNCED,
                    invitationStatus = invitationStatus,
                    lastSeenDate = Date(0),
                    updatedDate = Date(),
                    notificationSettings = ChatRoom.NotificationSettings.DEFAULT
                )
            )
            // The sender is stored with its id as name and the message's updatedDate in
            // milliseconds, then the sender and the current user are both linked to the room.
            users.insertUser(
                ChatUser(
                    message.attendeeId,
                    "${message.attendeeId}",
                    message.updatedDate.time
                )
            )
            users.insertUserRelation(ChatRoomUser(message.roomId, message.attendeeId))
            users.insertUserRelation(ChatRoomUser(message.roomId, currentUserId))
        }

        // Checking hasMessage first keeps a repeated notification from saving the same message id
        // twice.
        if (!messages.hasMessage(message.id)) {
            messages.saveMessage(message)
        }
        // A deleted flag removes the current user from the room after the message is stored.
        if (deleted) {
            rooms.leaveRoom(message.roomId, currentUserId)
        }
    }
}
