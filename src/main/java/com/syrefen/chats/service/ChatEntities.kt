package com.syrefen.chats.service

import android.net.Uri
import android.text.TextUtils
import com.syrefen.chats.data.ChatAttachment
import com.syrefen.chats.data.ChatInvitationStatus
import com.syrefen.chats.data.ChatMention
import com.syrefen.chats.data.ChatMessage
import com.syrefen.chats.data.ChatReaction
import com.syrefen.chats.data.ChatUrl
import com.syrefen.chats.data.ChatUser
import model.AttendeeStatus
import model.IndoorPin
import model.Reaction
import model.RemoteUser
import garnevan.data.Message
import garnevan.data.Room
import garnevan.data.Url
import java.util.Date

/**
 * Matches a leading "event-", digits and a dash, e.g. "event-42-general" becomes "general".
 */
private val eventPrefixRegex = Regex("^event-\\d+-")

/**
 * Matches only markdown links whose label is a single space, "[ ](http...)"; other links stay.
 */
private val markdownLinkRegex =
        Regex("\\[ ]\\(https?://(www\\.)?[-a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b([-a-zA-Z0-9@:%_+.~#?&/=]*)\\)")

fun Message.toAttachments(): List<ChatAttachment> = mutableListOf<ChatAttachment>().apply {
    // Attendees with no attachment mapping are skipped; the rest keep source order.
    attendees.forEach { attendee ->
        attendee.toChatAttachment(id)?.let { chatAttachment ->
            add(chatAttachment)
        }
    }
}

fun Message.toReactions(): List<ChatReaction> = reactions.flatMap {
    it.toReactionsFrom(id)
}

fun Message.toUrls(): List<ChatUrl> = urls.map { url ->
    url.toChatUrl(id)
}

/**
 * Returns null for statuses without an attachment mapping.
 */
fun AttendeeStatus.toChatAttachment(messageId: String): ChatAttachment? = when (this) {
    is AttendeeStatus.Quote -> {
        val uri = Uri.parse(url)
        // A missing msg parameter yields an empty quoted id instead of failing.
        val quotedMessageId = uri.getQueryParameter("msg") ?: ""

        // Returns null, dropping the whole quote, when receivedBy is not numeric.
        ChatAttachment.Message(
                messageId,
                quotedMessageId,
                text.stripMarkdownLinks(),
                published,
                receivedBy.toLongOrNull() ?: return null,
                // the first attachment of the quoted message that is not a quote itself
                attachments.find { it !is AttendeeStatus.Quote }?.toMessageAttachment()
        )
    }
    is AttendeeStatus.Image -> ChatAttachment.ImageAttachment(
            messageId,
            url,
            description,
            title,
            thumbnail,
            thumbnailUrl,
            mimeType,
            thumbnailHeight
    )
    is AttendeeStatus.Video -> ChatAttachment.VideoAttachment(
            messageId,
            title,
            url,
            mimeType
    )
    is AttendeeStatus.File -> ChatAttachment.FileAttachment(
            messageId,
            title,
            url,
            mimeType
    )
    else -> null
}

/**
 * An exhaustive when, so a new Message.Type constant must be mapped here before it compiles.
 */
private fun Message.Type.toChatMessageType(): ChatMessage.Type = when (this) {
    Message.Type.MESSAGE_REMOVED -> ChatMessage.Type.MESSAGE_REMOVED
    Message.Type.ROOM_NAME_CHANGED -> ChatMessage.Type.ROOM_NAME_CHANGED
    Message.Type.UNSPECIFIED -> ChatMessage.Type.UNSPECIFIED
    Message.Type.USER_ADDED -> ChatMessage.Type.USER_ADDED
    Message.Type.USER_JOINED -> ChatMessage.Type.USER_JOINED
    Message.Type.USER_LEFT -> ChatMessage.Type.USER_LEFT
    Message.Type.USER_REMOVED -> ChatMessage.Type.USER_REMOVED
    Message.Type.USER_MUTED -> ChatMessage.Type.USER_MUTED
    Message.Type.USER_UNMUTED -> ChatMessage.Type.USER_UNMUTED
    Message.Type.WELCOME -> ChatMessage.Type.WELCOME
    Message.Type.ROLE_ADDED -> ChatMessage.Type.ROLE_ADDED
    Message.Type.ROLE_REMOVED -> ChatMessage.Type.ROLE_REMOVED
    Message.Type.UNKNOWN -> ChatMessage.Type.UNKNOWN
}

/**
 * Yields one reaction per user; non-numeric user ids are dropped.
 */
fun Reaction.toReactionsFrom(messageId: String): List<ChatReaction> = userIds
        .mapNotNull { userId ->
            ChatReaction(
                    messageId,
                    reaction,
                    userId.toLongOrNull() ?: return@mapNotNull null
            )
        }

fun Url.toChatUrl(messageId: String) = ChatUrl(
        messageId,
        url,
        type.toChatUrlType(),
        domain,
        description,
        imageUrl,
        videoUrl,
        imageHeight,
        imageWidth,
        title
)

private fun Url.Type.toChatUrlType(): ChatUrl.Type = when (this) {
    Url.Type.IMAGE -> ChatUrl.Type.IMAGE
    Url.Type.VIDEO -> ChatUrl.Type.VIDEO
    Url.Type.OTHER -> ChatUrl.Type.OTHER
}

/**
 * A quote nested inside a quote maps to null.
 */
private fun AttendeeStatus.toMessageAttachment(): ChatAttachment.Message.Attachment? = when (this) {
    is AttendeeStatus.Image -> ChatAttachment.Message.Attachment(
            title,
            ChatAttachment.Message.Attachment.Type.IMAGE,
            url,
            thumbnailUrl,
            mimeType
    )
    is AttendeeStatus.Video -> ChatAttachment.Message.Attachment(
            url,
            ChatAttachment.Message.Attachment.Type.FILE,
            title,
            null,
            null
    )
    is AttendeeStatus.File -> ChatAttachment.Message.Attachment(
            url,
            ChatAttachment.Message.Attachment.Type.FILE,
            title,
            null,
            null
    )
    is AttendeeStatus.Quote -> null
}

fun String.stripMarkdownLinks(): String = markdownLinkRegex
        .replace(this, "")

fun String.stripEventPrefix(): String = eventPrefixRegex.replace(this, "")

/**
 * Only ids made of digits become a ChatUser; a null name becomes empty.
 */
fun RemoteUser.toChatUser(version: Long): ChatUser? = if (TextUtils.isDigitsOnly(id)) ChatUser(
        id.toLong(),
        name ?: "",
        version
) else null

/**
 * An exhaustive when, so each new Room.Status needs a mapping here.
 */
fun Room.Status.toChatInvitationStatus(): ChatInvitationStatus = when (this) {
    Room.Status.ACCEPTED -> ChatInvitationStatus.ACCEPTED
    Room.Status.WAITING -> ChatInvitationStatus.WAITING
    Room.Status.PENDING -> ChatInvitationStatus.PENDING
    Room.Status.DECLINED -> ChatInvitationStatus.DECLINED
    Room.Status.BLOCKED -> ChatInvitationStatus.BLOCKED
}

fun Message.toChatMessage(): ChatMessageBundle {
    // Links are stripped first, so mention offsets refer to the stripped text.
    val (resultText, mentions) = extractMentions(text.stripMarkdownLinks(), id, mentions)

    // A missing sender gives sender id -1, and missing dates become epoch 0. The user version is
    // the updated time, else the receipt time, else 0.
    return ChatMessageBundle(
            ChatMessage(
                    id,
                    type.toChatMessageType(), ChatMessage.Status.SYNCED,
                    resultText, sender?.id?.toLongOrNull() ?: -1,
                    deleted,
                    updated ?: Date(0),
                    receipt ?: Date(0)
            ),
            sender?.toChatUser(updated?.time ?: receipt?.time ?: 0),
            toAttachments(),
            toUrls(),
            mentions,
            toReactions()
    )
}

fun List<Message>.toChatMessages(): List<ChatMessageBundle> = map {
    it.toChatMessage()
}

// Replaces mention tags in order of appearance with display names and records where they end up.
private fun extractMentions(
        text: String,
        messageId: String,
        mentions: List<IndoorPin>
): Pair<String, List<ChatMention>> {
    // Collects every match of every mention so they can be handled in text order.
    val mentionPositions = mutableListOf<Pair<Int, IndoorPin>>()
    mentions.forEach { mention ->
        val searchString = when (mention) {
            is IndoorPin.User -> "@${mention.username}"
            is IndoorPin.All -> "@all"
        }
        val regex: Regex = Regex(searchString)

        val positions = regex.findAll(text).map { it.range.first to mention }.toList()
        mentionPositions.addAll(positions)
    }

    var content = text
    val foundMentions = mutableListOf<ChatMention>()

    // Left to right by start index. Non-numeric usernames are skipped, and @all is recorded with
    // user id 0.
    mentionPositions.sortedBy { it.first }
            .forEach { (_, mention) ->
                val userId: Long = when (mention) {
                    is IndoorPin.User -> mention.username.toLongOrNull() ?: return@forEach
                    is IndoorPin.All -> 0L
                }

                val searchString = when (mention) {
                    is IndoorPin.User -> "@${mention.username}"
                    is IndoorPin.All -> "@all"
                }
                val replacementString = when (mention) {
                    is IndoorPin.User -> mention.name ?: ""
                    is IndoorPin.All -> "all"
                }
                val regex = Regex(searchString)
                // Searches the already rewritten content, so the offset reflects earlier
                // replacements.
                val result = regex.find(content)

                // No match means an earlier duplicate entry already replaced every occurrence.
                result ?: return@forEach
                content = regex.replace(content, replacementString)
                // For "hi @42" with name "Ann", the match starts at 3 and the mention spans 3 to 6
                // in "hi Ann".
                foundMentions.add(
                        ChatMention(
                                messageId,
                                userId,
                                replacementString,
                                result.range.first,
                                result.range.first + replacementString.length
                        )
                )
            }

    return content to foundMentions.toList()
}
