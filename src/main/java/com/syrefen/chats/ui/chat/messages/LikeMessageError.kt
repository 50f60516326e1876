/*
 * Routes like failures to the presenter's shared handleError, with no like-specific handling.
 */
package com.syrefen.chats.ui.chat.messages

internal fun ChatMessagesPresenter.handleLikeError(
  throwable: Throwable
) = handleError(throwable)
