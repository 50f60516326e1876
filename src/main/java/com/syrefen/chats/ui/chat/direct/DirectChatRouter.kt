/*
 * Message routing for a direct chat.
 */
package com.syrefen.chats.ui.chat.direct

import android.content.Context
import com.syrefen.chats.ui.chat.messages.ChatMessagesRouter

class DirectChatRouter(context: Context, chatId: Long) : ChatMessagesRouter(context, chatId) {

    /**
     * Long-pressing a message here does nothing.
     */
    override fun onMessageLongClick(messageId: Long, attendeeName: String) {
        // Do nothing.
    }
}
