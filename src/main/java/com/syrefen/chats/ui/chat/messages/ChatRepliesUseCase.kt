/*
 * Builds the quoted-message data that a chat reply shows. toRepliedMessage synchronously maps
 * already-loaded message details to a list item. invoke loads a message by id from storage on the
 * IO dispatcher. Both resolve attachment URLs against the event id and show images by a localized
 * italic label. invoke tries the message store first, uses the attachments store only when that
 * finds nothing, and returns null if neither does.
 */
package com.syrefen.chats.ui.chat.messages

import android.content.Context
import androidx.core.text.buildSpannedString
import androidx.core.text.italic
import com.syrefen.chats.data.ChatAttachment
import com.syrefen.chats.data.ChatAttachmentsDao
import com.syrefen.chats.data.ChatMessageWithRelations
import com.syrefen.chats.data.ChatMessagesDao
import com.syrefen.chats.data.ChatUsersDao
import com.syrefen.chats.service.ChatUrlResolver
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resources.ChatStringResources

internal class ChatRepliesUseCase(
	private val urls: ChatUrlResolver,
	private val usersDao: ChatUsersDao,
	private val messagesDao: ChatMessagesDao,
	private val attachmentsDao: ChatAttachmentsDao,
) {

	/**
	 * Returns null when details is null; a missing author name becomes an empty string, not a
	 * placeholder.
	 */
	fun toRepliedMessage(
		context: Context,
		eventId: Long,
		details: ChatMessageWithRelations.Details?
	): ChatMessageItem.RepliedMessage? = details?.let {
		ChatMessageItem.RepliedMessage(
			messageId = it.messageId,
			text = it.text,
			authorName = it.authorName ?: "",
			attachment = it.attachment?.let { attachment ->
				ChatMessageItem.RepliedMessage.RepliedAttachment(
					name = when (attachment.attachmentType) {
						// Images get a fixed italic label instead of their file name, so every
						// image reply reads the same.
						ChatAttachment.Message.Attachment.Type.IMAGE -> {
							buildSpannedString {
								italic { append(context.getString(ChatStringResources.chat_attachment_image)) }
							}
						}
						ChatAttachment.Message.Attachment.Type.FILE -> {
							attachment.attachmentFileName
						}
					},
					uri = urls.resolveEventUrl(eventId, attachment.attachmentUrl),
					type = attachment.attachmentType.toRepliedAttachmentType()
				)
			}
		)
	}

	suspend operator fun invoke(
		context: Context,
		eventId: Long,
		messageId: String
	): RepliedMessageData? = withContext(Dispatchers.IO) {
		// The elvis fallback below runs only when this lookup returns null, because the let block
		// always yields a non-null result.
		messagesDao.getRoomInfo(messageId)?.let { entity ->
			val image = entity.image
			val video = entity.video
			val file = entity.file
			// At most one attachment is kept, checked in the order image, video, file, so an entry
			// with both an image and a file shows only the image. A video is typed FILE and named
			// by its title.
			val attachments = when {
				image != null -> ChatMessages.Attachment(
					url = urls.resolveEventUrl(eventId, image.url),
					name = buildSpannedString { italic { append(context.getString(ChatStringResources.chat_attachment_image)) } },
					type = ChatMessages.Attachment.Type.IMAGE
				)
				video != null -> ChatMessages.Attachment(
					url = urls.resolveEventUrl(eventId, video.url),
					name = video.title,
					type = ChatMessages.Attachment.Type.FILE,
				)
				file != null -> ChatMessages.Attachment(
					url = urls.resolveEventUrl(eventId, file.url),
					name = file.title,
					type = ChatMessages.Attachment.Type.FILE
				)
				else -> null
			}
			RepliedMessageData(
				messageId = messageId,
				authorName = usersDao.getProfileName(entity.attendeeId)
					?: context.getString(ChatStringResources.chat_author_deleted),
				text = entity.text,
				attachment = attachments
			)
		} ?: run {
			attachmentsDao.findMessage(messageId)?.let { message ->
				val attachments = message.attachment?.let {
					// Unlike the room-info branch, an image here is named by its stored file name,
					// not the italic label.
					ChatMessages.Attachment(
						url = urls.resolveEventUrl(eventId, it.attachmentUrl),
						name = it.attachmentFileName,
						type = when (it.attachmentType) {
							ChatAttachment.Message.Attachment.Type.IMAGE -> ChatMessages.Attachment.Type.IMAGE
							ChatAttachment.Message.Attachment.Type.FILE -> ChatMessages.Attachment.Type.FILE
						},
					)
				}
				RepliedMessageData(
					messageId = messageId,
					authorName = usersDao.getProfileName(message.attendeeId)
						?: context.getString(ChatStringResources.chat_author_deleted),
					text = message.text,
					attachment = attachments,
				)
			}
		}
	}

}
