/*
 * Launches model.resetUnread in the presenter scope and returns without waiting for it.
 */
package com.syrefen.chats.ui.chat.messages

import kotlinx.coroutines.launch

internal fun ChatMessagesPresenter.onResendMessage() {
  scope.launch {
    model.resetUnread()
  }
}
