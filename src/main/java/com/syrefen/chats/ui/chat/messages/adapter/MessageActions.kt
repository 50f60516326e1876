package com.syrefen.chats.ui.chat.messages.adapter

import com.syrefen.downloader.FileDownloader

import kotlinx.coroutines.flow.Flow

/**
 * Stores various message actions.
 */
data class MessageActions(

    val onResendMessage:                (String) -> Unit,
    val onDeleteMessage:                (String) -> Unit,
    val onReplyMessage:                 (String) -> Unit,
    val onLikeMessage:                  (String) -> Unit,
    val onPreviewClick:                 (ChatMessageItem.Url) -> Unit,
    val onAttachmentClick:              (ChatMessageItem.Attachment) -> Unit,
    val onAttachmentCancelClick:        (String) -> Unit,
    val attachmentStatusProvider:       (String) -> Flow<FileDownloader.Status?>,
    val onRepliedMessageClick:          (ChatMessageItem.RepliedMessage) -> Unit,
    val onAttendeeClickAction:          (ChatMessageItem.User) -> Unit

)
