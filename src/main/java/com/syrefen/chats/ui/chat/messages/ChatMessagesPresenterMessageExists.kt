/*
 * Forwards a message failure unchanged to the presenter's handleError.
 */
package com.syrefen.chats.ui.chat.messages

internal fun ChatMessagesPresenter.reportMessageError(throwable: Throwable) {
  handleError(throwable)
}
