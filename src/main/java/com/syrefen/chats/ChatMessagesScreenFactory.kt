/*
 * Builds the chat messages screen for one event and attendee. A ChatMessagesView is created and,
 * inside its apply block, given a presenter backed by a model and interactor, plus an invitation
 * presenter. The key for the screen is built from the event id alone.
 */
package com.syrefen.chats

import android.content.Context
import android.view.View
import com.syrefen.chats.ui.chat.direct.DirectChatInteractor
import com.syrefen.chats.ui.chat.direct.DirectChatInvitationPresenter
import com.syrefen.chats.ui.chat.direct.DirectChatRouter
import com.syrefen.chats.ui.chat.messages.ChatMessagesModel
import com.syrefen.chats.ui.chat.messages.ChatMessagesPresenter
import com.syrefen.chats.ui.chat.messages.ChatMessagesView
import com.syrefen.chats.ui.chats.ChatsKey
import com.syrefen.ViewFactory

class ChatMessagesScreenFactory : ViewFactory {

    override fun createView(context: Context, eventId: Long, attendeeId: Long): View {

        return ChatMessagesView(context).apply {
            val router = DirectChatRouter(context, eventId)
            setMentionsEnabled(false)
            val interactor = DirectChatInteractor(eventId, attendeeId)
            // The same DirectChatRouter instance goes to both the model and the presenter.
            setPresenter(ChatMessagesPresenter(context, ChatMessagesModel(context, eventId, interactor, router), router))
            setInvitationPresenter(DirectChatInvitationPresenter(context, eventId, attendeeId))
        }
    }

    override fun createKey(eventId: Long): ChatsKey {
        return ChatsKey(eventId)
    }
}
