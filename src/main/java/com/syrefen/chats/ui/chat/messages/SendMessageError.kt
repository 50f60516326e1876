/*
 * Routes send failures to the presenter's shared handleError, with no send-specific handling.
 */
package com.syrefen.chats.ui.chat.messages

internal fun ChatMessagesPresenter.handleSendError(
  throwable: Throwable
) = handleError(throwable)
