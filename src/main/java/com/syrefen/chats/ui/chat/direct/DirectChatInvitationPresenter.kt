/*
 * Drives an invitation view for a direct chat. While the session reports the invitation as
 * pending, it disables the view's buttons; accept and decline go through the session provider.
 * Error messages reach a view only between bind and unbind. Clicks run on the main dispatcher in
 * EmptyScope, so unbind does not cancel an accept or decline that is already running.
 */
package com.syrefen.chats.ui.chat.direct

import android.content.Context
import com.syrefen.app.EmptyScope
import com.syrefen.chats.service.ChatSessionProvider
import com.syrefen.chats.service.getErrorMessage
import com.syrefen.chats.service.session
import com.syrefen.ioScope
import com.syrefen.chats.ui.chat.messages.invitation.InvitationPresenter
import com.syrefen.chats.ui.chat.messages.invitation.InvitationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DirectChatInvitationPresenter(
    private val context: Context,
    private val roomId: Long,
    private val userId: Long
) : InvitationPresenter, KoinComponent {

    private val chatService: ChatSessionProvider by inject()

    private val scope = ioScope()

    private var view: InvitationView? = null
    /**
     * Runs only after a successful accept. Until setAction is called, accept only performs the
     * sync.
     */
    private var action: (() -> Unit)? = null
    private var pendingJob: Job? = null

    override fun bind(view: InvitationView) {
        this.view = view
        // Cancelling the earlier collection keeps a repeated bind from leaving two collectors
        // driving buttons at once.
        pendingJob?.cancel()
        // This waits until a session exists, then switches to that session's pending flag for this
        // user, and it is collected in the IO scope.
        pendingJob = chatService.session(eventId = roomId)
            .filterNotNull()
            .flatMapLatest { session -> session.observePending(roomId = userId) }
            .onEach { pending ->
                if (pending) {
                    // The lambda uses the view passed to this bind call, not the field. Clearing
                    // the field in unbind does not stop it; only cancelling pendingJob does.
                    view.disableButtons()
                } else {
                    view.enableButtons()
                }
            }
            .launchIn(scope)
    }

    override fun onAcceptButtonClicked() {
        EmptyScope.launch(Dispatchers.Main) {
            try {
                chatService.syncUpdates(roomId, userId)
                // The action runs only when syncUpdates returns without throwing. Any throwable,
                // cancellation included, is turned into a message on the view.
                action?.invoke()
            } catch (t: Throwable) {
                view?.showError(t.getErrorMessage(context))
            }
        }
    }

    override fun onDeclineButtonClicked() {
        EmptyScope.launch(Dispatchers.Main) {
            try {
                chatService.syncHistory(roomId, userId)
            } catch (t: Throwable) {
                view?.showError(t.getErrorMessage(context))
            }
        }
    }

    override fun setAction(action: () -> Unit) {
        this.action = action
    }

    override fun unbind() {
        pendingJob?.cancel()
        pendingJob = null
        view = null
    }
}
