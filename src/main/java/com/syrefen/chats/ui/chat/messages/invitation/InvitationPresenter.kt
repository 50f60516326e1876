package com.syrefen.chats.ui.chat.messages.invitation

/**
 * Drives the invitation panel of a chat: bound to its view while the view is attached, told when
 * the user accepts or declines, and given what to run once an invitation is accepted.
 */
interface InvitationPresenter {

    fun bind(view: InvitationView)

    fun onAcceptButtonClicked()

    fun onDeclineButtonClicked()

    fun setAction(action: () -> Unit)

    fun unbind()
}
