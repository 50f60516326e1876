/*
 * Binding is tied to view visibility; unbind cancels pending header work.
 */
package com.syrefen.chats.ui.chat.direct

interface DirectChatPresenterContract {

    fun bind(view: DirectChatViewContract)

    fun unbind()
}
