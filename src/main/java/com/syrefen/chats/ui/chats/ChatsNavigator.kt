/*
 * Screen exits for opening a chat, search, or a chat with a message.
 */
package com.syrefen.chats.ui.chats

interface ChatsNavigator {

    fun openChat(eventId: Long, roomId: Long, name: String)

    fun openSearch()

    fun openChatWithMessage(eventId: Long, roomId: String, message: CharSequence)
}
