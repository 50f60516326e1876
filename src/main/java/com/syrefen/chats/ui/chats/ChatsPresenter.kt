/*
 * Drives the chats screen by forwarding title, chat list and loading-state streams from the
 * interactor to the attached view, and by turning user actions into navigator calls or hide and
 * unhide requests. Streams run in an IO scope and start in attachView and onViewAppeared.
 * onBackPressed cancels them and drops the view. Swipe and undo work runs in a separate scope that
 * the back press leaves running.
 */
package com.syrefen.chats.ui.chats

import com.syrefen.app.EmptyScope
import com.syrefen.chats.service.ChatSession
import com.syrefen.ioScope
import app.expandable.SpaceItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import resources.R

class ChatsPresenter(private val model: ChatsInteractor, private val router: ChatsNavigator) :
    ChatsPresenterContract {

    companion object {
        private const val TAG = "ChatsPresenter"
    }

    private val scope = ioScope()
    private var view: ChatsViewContract? = null

    override fun attachView(view: ChatsViewContract) {
        this.view = view

        // The collector captures the view passed in here rather than the field, so it keeps
        // updating that view until the scope's children are cancelled; each attach adds another
        // collector.
        model.observeTitle()
            .onEach { view.setTitle(it.orEmpty()) }
            .launchIn(scope)
    }

    override fun onChatClicked(chatItem: ChatItem) {
        // Direct chats open by user id, with an empty name when the user has none; group chats
        // open by room id with the chat title.
        when (chatItem) {
            is ChatItem.DirectChatItem -> router.openChat(chatItem.eventId, chatItem.user.id, chatItem.user.name ?: "")
            is ChatItem.GroupChatItem -> router.openChatWithMessage(chatItem.eventId, chatItem.roomId, chatItem.title)
        }
    }

    override fun onChatSwiped(chatItem: ChatItem) {
        // Runs on Main so the menu is shown on the view after the hide; the menu appears only if
        // hideChat returns without throwing, and any failure is only logged.
        EmptyScope.launch(Dispatchers.Main) {
            try {
                model.hideChat(chatItem.roomId)
                view?.showChatMenu(chatItem)
            } catch (t: Throwable) {
                Logger.e(TAG, t)
            }
        }
    }

    override fun onScreenHidden() {
        router.openSearch()
    }

    override fun onUndoHideChatClicked(chatItem: ChatItem) {
        // Failures are logged and the view is not told.
        EmptyScope.launch(Dispatchers.IO) {
            try {
                model.unhideChat(chatItem.roomId)
            } catch (t: Throwable) {
                Logger.e(TAG, t)
            }
        }
    }

    override fun onBackPressed() {
        // Stops every flow launched into scope; work started in EmptyScope keeps running. Only the
        // children are cancelled: the cached view (a room's way back) attaches this presenter again.
        scope.coroutineContext.cancelChildren()
        view = null
    }

    /**
     * Each call launches new collectors into scope without cancelling ones from earlier calls.
     */
    override fun onViewAppeared() {
        model.observeChats()
            .onEach {
                // Drops updates once the view is detached.
                val chatView = view ?: return@onEach

                when (it) {
                    is ChatListState.Empty -> {
                        chatView.hideProgress()
                        chatView.showError()
                        chatView.hideLoading()
                        chatView.showSearch()
                        chatView.hideContent()
                    }

                    is ChatListState.ChatItems -> {
                        chatView.hideProgress()
                        chatView.hideError()
                        chatView.showContent()

                        // An empty list still shows content, but offers the new-chat dialog and
                        // hides loading instead of showing search.
                        if (it.items.isEmpty()) {
                            chatView.setChats(it.items)
                            chatView.showNewChatDialog()
                            chatView.hideLoading()
                        } else {
                            // Leading spacer above the chat list
                            val newItems = listOf(SpaceItem(R.dimen.chats_list_top_space)) + it.items
                            chatView.setChats(newItems)
                            chatView.showSearch()
                            chatView.showLoading()
                        }
                    }
                }
            }
            .launchIn(scope)

        model.observeLoadingState()
            .onEach {
                val chatView = view ?: return@onEach

                when (it) {
                    // Only IDLE offers retry; every other state hides the keyboard.
                    ChatSession.LoadingState.IDLE -> chatView.showRetry()
                    else -> chatView.hideKeyboard()
                }
            }
            .launchIn(scope)
    }
}
