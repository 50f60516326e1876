/*
 * Converts garnevan messages, attachments, reactions, URLs, users and room statuses into the app's
 * chat data types. The entry point is toChatMessage, which strips markdown links whose label is a
 * single space, rewrites mention tags to display names while recording their offsets, and collects
 * attachments, URLs, mentions and reactions into a ChatMessageBundle. Ids arrive as strings and
 * are parsed to Long. When an id fails to parse, the reaction, mention, user or quote attachment
 * is dropped, while a message author falls back to -1. The regexes are compiled once at file level
 * and shared by every call.
 */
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
import garnevan.data.Attachment
import garnevan.data.Mention
import garnevan.data.Reaction
import garnevan.data.RemoteUser
import garnevan.data.Message
import garnevan.data.Room
import garnevan.data.Url
import java.util.Date

/**
 * Matches "event-", then digits and a dash, but only at the start, so "event-42-abc" becomes
 * "abc".
 */
private val eventPrefixRegex = Regex("^event-\\d+-")

private val markdownLinkRegex =
        Regex("\\[ ]\\(https?://(www\\.)?[-a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b([-a-zA-Z0-9@:%_+.~#?&/=]*)\\)")

fun Message.toAttachments(): List<ChatAttachment> = mutableListOf<ChatAttachment>().apply {
    // Attachments that convert to null, such as unsupported kinds or quotes with a non-numeric
    // author, are left out instead of failing the message.
    attachments.forEach { attendee ->
        attendee.toChatAttachment(id)?.let { chatAttachment ->
            add(chatAttachment)
        }
    }
}

/**
 * Each Reaction expands to one ChatReaction per user, so one emoji from three users gives three
 * entries.
 */
fun Message.toReactions(): List<ChatReaction> = reactions.flatMap {
    it.toReactionsFrom(id)
}

fun Message.toUrls(): List<ChatUrl> = urls.map { url ->
    url.toChatUrl(id)
}

/**
 * run is inline, so the "return null" inside a branch returns from this function and drops the
 * whole attachment.
 */
fun Attachment.toChatAttachment(messageId: String): ChatAttachment? = run { when (this) {
    is Attachment.MessageLink -> {
        val uri = Uri.parse(link)
        // A link without a "msg" query parameter still yields a quote, with an empty quoted
        // message id.
        val quotedMessageId = uri.getQueryParameter("msg") ?: ""

        // Only the first non-quote attachment of the quoted message is kept, so quotes never nest.
        ChatAttachment.Message(
                messageId,
                quotedMessageId,
                text.stripMarkdownLinks(),
                timestamp,
                author.toLongOrNull() ?: return null,
                // the first attachment of the quoted message that is not a quote itself
                attachments.find { it !is Attachment.MessageLink }?.toMessageAttachment()
        )
    }
    is Attachment.Image -> ChatAttachment.Image(
            messageId,
            title,
            preview,
            link,
            type,
            width,
            height,
            description
    )
    is Attachment.Video -> ChatAttachment.Video(
            messageId,
            title,
            link,
            type
    )
    is Attachment.File -> ChatAttachment.File(
            messageId,
            title,
            link,
            type
    )
    else -> null
} }

/**
 * Being an expression, the when must cover every Message.Type constant, so any new constant has to
 * be mapped here before this compiles.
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
 * Usernames hold numeric user ids; for ["12", "bob"] only the reaction for user 12 is produced.
 */
fun Reaction.toReactionsFrom(messageId: String): List<ChatReaction> = usernames
        .mapNotNull { userId ->
            ChatReaction(
                    messageId,
                    emoji,
                    userId.toLongOrNull() ?: return@mapNotNull null
            )
        }

fun Url.toChatUrl(messageId: String) = ChatUrl(
        messageId,
        url,
        type.toChatUrlType(),
        title,
        description,
        text,
        imageUrl,
        width,
        height,
        provider
)

private fun Url.Type.toChatUrlType(): ChatUrl.Type = when (this) {
    Url.Type.IMAGE -> ChatUrl.Type.IMAGE
    Url.Type.VIDEO -> ChatUrl.Type.VIDEO
    Url.Type.OTHER -> ChatUrl.Type.OTHER
}

/**
 * Only images keep their width and height. Videos and files both become Type.FILE with null
 * dimensions, and a nested quote gives null.
 */
private fun Attachment.toMessageAttachment(): ChatAttachment.Message.Attachment? = when (this) {
    is Attachment.Image -> ChatAttachment.Message.Attachment(
            link,
            ChatAttachment.Message.Attachment.Type.IMAGE,
            title,
            width,
            height
    )
    is Attachment.Video -> ChatAttachment.Message.Attachment(
            link,
            ChatAttachment.Message.Attachment.Type.FILE,
            title,
            null,
            null
    )
    is Attachment.File -> ChatAttachment.Message.Attachment(
            link,
            ChatAttachment.Message.Attachment.Type.FILE,
            title,
            null,
            null
    )
    is Attachment.MessageLink -> null
}

fun String.stripMarkdownLinks(): String = markdownLinkRegex
        .replace(this, "")

fun String.stripEventPrefix(): String = eventPrefixRegex.replace(this, "")

/**
 * The id must consist of digits before it is parsed as a Long. A missing name becomes an empty
 * string, and version is stored as given.
 */
fun RemoteUser.toChatUser(version: Long): ChatUser? = if (TextUtils.isDigitsOnly(id)) ChatUser(
        id.toLong(),
        name ?: "",
        version
) else null

fun Room.Status.toChatInvitationStatus(): ChatInvitationStatus = when (this) {
    Room.Status.ACCEPTED -> ChatInvitationStatus.ACCEPTED
    Room.Status.WAITING -> ChatInvitationStatus.WAITING
    Room.Status.PENDING -> ChatInvitationStatus.PENDING
    Room.Status.DECLINED -> ChatInvitationStatus.DECLINED
    Room.Status.BLOCKED -> ChatInvitationStatus.BLOCKED
}

internal fun Message.toChatMessage(): ChatMessageBundle {
    // Links are stripped before mentions are handled, so the recorded mention offsets refer to the
    // stripped text.
    val (resultText, mentions) = extractMentions(text.stripMarkdownLinks(), id, mentions)

    // The message is marked SYNCED. A missing or non-numeric author becomes -1, and missing dates
    // become the epoch. The user's version is the updated time, else the registered time, else 0.
    return ChatMessageBundle(
            ChatMessage(
                    id,
                    type.toChatMessageType(), ChatMessage.Status.SYNCED,
                    resultText, user?.id?.toLongOrNull() ?: -1,
                    roomId,
                    updated ?: Date(0),
                    registered ?: Date(0)
            ),
            user?.toChatUser(updated?.time ?: registered?.time ?: 0),
            toAttachments(),
            toUrls(),
            mentions,
            toReactions()
    )
}

internal fun List<Message>.toChatMessages(): List<ChatMessageBundle> = map {
    it.toChatMessage()
}

// Replaces mention tags in order of appearance with display names and records where they end up.
private fun extractMentions(
        text: String,
        messageId: String,
        mentions: List<Mention>
): Pair<String, List<ChatMention>> {
    // First pass: it finds every occurrence of each tag in the original text, only so that the
    // mentions can be processed in order of appearance. A tag that appears twice gives two
    // entries.
    val mentionPositions = mutableListOf<Pair<Int, Mention>>()
    mentions.forEach { mention ->
        val searchString = when (mention) {
            is Mention.User -> "@${mention.username}"
            is Mention.All -> "@all"
        }
        // The tag is escaped so that regex characters in a username match literally.
        val regex: Regex = Regex(Regex.escape(searchString))

        val positions = regex.findAll(text).map { it.range.first to mention }.toList()
        mentionPositions.addAll(positions)
    }

    var content = text
    val foundMentions = mutableListOf<ChatMention>()

    // A user mention whose username is not numeric is skipped. @all is recorded with user id 0.
    mentionPositions.sortedBy { it.first }
            .forEach { (_, mention) ->
                val userId: Long = when (mention) {
                    is Mention.User -> mention.username.toLongOrNull() ?: return@forEach
                    is Mention.All -> 0L
                }

                val searchString = when (mention) {
                    is Mention.User -> "@${mention.username}"
                    is Mention.All -> "@all"
                }
                val replacementString = when (mention) {
                    is Mention.User -> mention.name ?: ""
                    is Mention.All -> "all"
                }
                // For users, the lookahead keeps "@12" from matching inside "@123".
                val regex = Regex(Regex.escape(searchString) + if (mention is Mention.User) "(?!\\d)" else "")
                // The search runs on the already rewritten text, so the recorded offsets take
                // account of earlier replacements. For "hi @12 and @all", where user 12 is named
                // Ann, the result is "hi Ann and all" with mentions at 3..6 and 11..14.
                val result = regex.find(content)

                // replace swaps every occurrence at once, so later entries for the same tag find
                // nothing and stop here. Only the first occurrence is recorded.
                result ?: return@forEach
                // escapeReplacement makes a "$" or "\" in a display name be inserted literally
                // instead of being read as a group reference.
                content = regex.replace(content, Regex.escapeReplacement(replacementString))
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
