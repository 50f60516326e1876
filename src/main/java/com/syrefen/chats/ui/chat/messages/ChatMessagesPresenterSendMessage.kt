/*
 * Sends text, an optional reply reference and optional media through the model; any failure other
 * than cancellation is logged and then reported on the main dispatcher.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.mediapicker.MediaPicker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

internal suspend fun ChatMessagesPresenter.sendMessageAndReportError(
  text: CharSequence,
  reply: String?,
  attachment: MediaPicker.Media?
) {
  try {
    model.sendMessageWithMedia(text, reply, attachment)
  } catch (e: CancellationException) {
    // Rethrowing keeps coroutine cancellation from being logged and shown as a send error.
    throw e
  } catch (e: Throwable) {
    Logger.log("ChatMessages", "Unable to send a message: ${e.message}")
    // The error is shown on the main thread
    withContext(Dispatchers.Main) {
      reportMessageError(e)
    }
  }
}
