package com.syrefen.chats.ui.chat.group

import invitation.ChatInvitationPresenter
import invitation.ChatInvitationView

/**
 * No-op invitation presenter. Every call is ignored, and the close listener is never stored or
 * run.
 */
class EmptyGroupChatPresenter : ChatInvitationPresenter {

    override fun attachView(view: ChatInvitationView) = Unit

    override fun onViewAppeared() = Unit

    override fun onViewDestroyed() = Unit

    override fun setOnCloseListener(action: () -> Unit) = Unit

    override fun detachView() = Unit
}
