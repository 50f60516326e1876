package com.syrefen.chats.ui.chat.group

import com.syrefen.chats.ui.chat.messages.invitation.InvitationPresenter
import com.syrefen.chats.ui.chat.messages.invitation.InvitationView

/**
 * No-op invitation presenter. Every call is ignored, and the action is never stored or
 * run.
 */
class EmptyGroupChatPresenter : InvitationPresenter {

    override fun bind(view: InvitationView) = Unit

    override fun onAcceptButtonClicked() = Unit

    override fun onDeclineButtonClicked() = Unit

    override fun setAction(action: () -> Unit) = Unit

    override fun unbind() = Unit
}
