/*
 * Host for a group chat that adds a close call to the message interaction callbacks.
 */
package com.syrefen.chats.ui.chat.group

import com.syrefen.chats.ui.chat.messages.MessageInteractionListener

interface GroupChatHost : MessageInteractionListener {

    fun close()
}
