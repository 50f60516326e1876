/*
 * Drives the direct-chat header. On bind it pushes the chat data, then fetches and pushes event
 * data, then records the screen view, all in one coroutine.
 */
package com.syrefen.chats.ui.chat.direct

import com.syrefen.ioScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class DirectChatPresenter(
    private val model: DirectChatModelContract
) : DirectChatPresenterContract {

    private val scope = ioScope()

    override fun bind(view: DirectChatViewContract) {
        // Because tracking runs last, an unbind before the fetch finishes cancels it and skips
        // tracking.
        scope.launch {
            view.setChatData(model.chatData)

            val eventData = model.getEventData()
            view.setEventData(eventData)

            model.trackScreen()
        }
    }

    override fun unbind() {
        // Only the children are cancelled, so the scope stays usable for the next bind.
        scope.coroutineContext.cancelChildren()
    }
}
