/*
 * Folds a newer MessagesData into the accumulated one.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.ui.chat.messages.ChatMessagesModel.MessagesData

internal class ChatMessagesModelDataMerge {

    // Takes the newest data but keeps the earliest known last unread message.
    operator fun invoke(acc: MessagesData, item: MessagesData): MessagesData {
        // Item's message wins only when both are non-null and it is strictly older, e.g. 10:02
        // over 10:05; equal dates or a null on either side keep acc's, even a null one.
        val lastUnreadMessage =
            if (item.lastUnreadMessage != null &&
                acc.lastUnreadMessage != null &&
                item.lastUnreadMessage.date < acc.lastUnreadMessage.date
            ) {
                item.lastUnreadMessage
            } else {
                acc.lastUnreadMessage
            }

        // All other fields come from item.
        return item.copy(lastUnreadMessage = lastUnreadMessage)
    }
}
