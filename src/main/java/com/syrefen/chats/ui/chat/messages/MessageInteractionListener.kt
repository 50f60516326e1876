/*
 * Callbacks that a message list raises for link clicks, long presses and image taps.
 */
package com.syrefen.chats.ui.chat.messages

interface MessageInteractionListener {
    fun onLinkClick(url: String)
    fun onMessageLongClick(userId: Long, userName: String)
    fun onImageClick(url: String)
}
