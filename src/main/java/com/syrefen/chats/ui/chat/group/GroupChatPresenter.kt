/*
 * Binds a group chat screen to its store and runs notification toggling as a small state machine.
 * attachView starts collectors in bindScope that push the title, notification flag and close
 * dialog to the view, and that render each NotificationState. setNotificationsEnabled runs in its
 * own scope and only writes state, so the view reacts through that collector. detachView cancels
 * only the binding collectors, while onViewDestroyed ends the notification scope.
 */
package com.syrefen.chats.ui.chat.group

import android.content.Context
import com.syrefen.api.errorMessage
import com.syrefen.app.EmptyScope
import com.syrefen.ioScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

class GroupChatPresenter(
    private val context: Context,
    private val model: GroupChatStore,
    private val router: GroupChatHost
) : GroupChatPresenterContract {

    private var view: GroupChatScreen? = null
    private val bindScope = ioScope()
    private val notificationsScope = ioScope()
    /**
     * Holds the current toggle state. Both scopes write it, and a collector that attaches later
     * first receives the current value.
     */
    private val state = MutableStateFlow<NotificationState>(NotificationState.Idle)

    override fun setNotificationsEnabled(enabled: Boolean) {
        notificationsScope.launch {
            state.value = NotificationState.Updating
            try {
                // Enabling may need the user's confirmation before it is applied.
                if (enabled && model.awaitNotificationsEnabled()) {
                    // If the view was detached while awaiting, no dialog can be shown, so the
                    // request ends as Dismissed. The next attached view then hides progress and
                    // returns the state to Idle.
                    val currentView = view ?: run {
                        state.value = NotificationState.Dismissed
                        return@launch
                    }
                    currentView.showConfirmDialog({
                        // The confirm callback starts its own coroutine on the main dispatcher.
                        // The outer try has already finished by then, so this one must catch its
                        // own errors.
                        EmptyScope.launch(Dispatchers.Main) {
                            try {
                                model.setNotifications(enabled)
                                model.refresh()
                                state.value = NotificationState.Done
                            } catch (error: Throwable) {
                                state.value = NotificationState.Error(error)
                                Logger.error("GroupChat", "Unable to change notification settings: ${error.message}")
                            }
                        }
                    }, {
                        state.value = NotificationState.Dismissed
                    })
                } else {
                    // Disabling, or enabling when awaitNotificationsEnabled returns false, applies
                    // the setting directly and skips refresh.
                    model.setNotifications(enabled)
                    state.value = NotificationState.Done
                }
            } catch (error: Throwable) {
                state.value = NotificationState.Error(error)
                Logger.error("GroupChat", "Unable to change notification settings: ${error.message}")
            }
        }
    }

    override fun attachView(view: GroupChatScreen) {
        this.view = view

        model
            .titleFlow()
            .onEach(view::setTitle)
            .launchIn(bindScope)
        // The flow emits only when the chat becomes unavailable, so each value asks to close it.
        model
            .notificationsButtonsFlow()
            .onEach { view.showSingleActionDialog(router::close) }
            .launchIn(bindScope)
        model
            .notificationsFlow()
            .onEach(view::setNotificationsEnabled)
            .launchIn(bindScope)

        state
            .onEach {
                when (it) {
                    is NotificationState.Idle -> {
                        view.setNotificationsButtonsEnabled(true)
                    }
                    is NotificationState.Updating -> {
                        view.refreshMessages()
                        // Buttons stay disabled through Done, Dismissed and Error until the
                        // collector writes Idle back.
                        view.setNotificationsButtonsEnabled(false)
                    }
                    is NotificationState.Done -> {
                        view.prepareMessages()
                        // Writing Idle from inside the collector produces one more emission. That
                        // emission re-enables the buttons, so a finished request always ends with
                        // them usable.
                        state.value = NotificationState.Idle
                    }
                    is NotificationState.Dismissed -> {
                        view.hideProgress()
                        state.value = NotificationState.Idle
                    }
                    is NotificationState.Error -> {
                        view.hideProgress()
                        // The alert text comes from errorMessage, which uses the context; the
                        // alert has no title.
                        view.showAlert(null, it.throwable.errorMessage(context))
                        state.value = NotificationState.Idle
                    }
                }
            }
            .launchIn(bindScope)

        // Runs once per attach rather than as a flow, so unread colours and event data do not
        // update until the next attach.
        bindScope.launch {
            val unreadCount = model.getUnreadCount()
            view.setEventColors(unreadCount)

            if (model.isLoaded()) {
                view.showEventData(model.loadEventData())
            } else {
                view.hideEventHeader()
            }
        }
    }

    override fun detachView() {
        view = null
        // Stops every collector started in attachView so none of them touch the detached view. Only
        // the children are cancelled: the cached view attaches this presenter again on the way back.
        bindScope.coroutineContext.cancelChildren()
    }

    override fun onViewDestroyed() {
        // Unlike detachView, this cancels the scope's own job. Any later setNotificationsEnabled
        // call launches into a cancelled scope, so its body never runs.
        notificationsScope.coroutineContext.cancel()
    }

    /**
     * Idle and Updating mark the start and progress of a request. Done, Dismissed and Error are
     * outcomes that the view collector turns back into Idle.
     */
    sealed interface NotificationState {

        object Idle : NotificationState

        object Updating : NotificationState

        object Done : NotificationState

        object Dismissed : NotificationState

        data class Error(val throwable: Throwable) : NotificationState
    }
}
