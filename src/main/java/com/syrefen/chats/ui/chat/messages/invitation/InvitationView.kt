package com.syrefen.chats.ui.chat.messages.invitation

/**
 * The invitation panel as its presenter sees it: buttons off while a reply is pending, and errors.
 */
interface InvitationView {

    fun showError(error: CharSequence)

    fun enableButtons()

    fun disableButtons()
}
