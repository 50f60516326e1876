/*
 * Deletes a message through the model; any failure is logged and passed to handleError on the main
 * dispatcher.
 */
package com.syrefen.chats.ui.chat.messages

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

internal suspend fun ChatMessagesPresenter.deleteMessage(
  messageId: String
) {
  try {
    model.deleteMessage(messageId)
  } catch (cex: CancellationException) {
    // Cancellation is rethrown so the coroutine still stops rather than being reported as a failed
    // delete.
    throw cex
  } catch (error: Throwable) {
    Logger.logW("ChatMessages", "Unable to delete message $messageId: ${error.message}")
    withContext(Dispatchers.Main) {
      handleError(error)
    }
  }
}
