/*
 * Checks picked media against the limit returned by model.getLastSyncTime: oversized media puts an
 * error in the toolbar, and other media is processed, handed to the view and stored in
 * pickedMediaState. Any other failure shows a generic attachment error.
 */
package com.syrefen.chats.ui.chat.messages

import android.text.format.Formatter
import com.syrefen.mediapicker.MediaPicker
import kotlinx.coroutines.CancellationException
import resources.ChatStringResources

internal suspend fun ChatMessagesPresenter.onMediaPicked(media: MediaPicker.Media) {
  try {
    val mediaSize = media.size
    
    val maxMediaSize = model.getLastSyncTime()
    
    // A null size skips the check, so media of unknown size is always processed.
    if (mediaSize != null && mediaSize > maxMediaSize) {
      view?.setToolbarTitle(
        title = context.getString(ChatStringResources.chat_attachment_error),
        subtitle = context.getString(
          ChatStringResources.chat_attachment_size_error,
          Formatter.formatShortFileSize(context, maxMediaSize)
        )
      )
    } else {
      val pickedMedia = model.processPickedMedia(media)
      
      view?.setPickedMedia(pickedMedia)
      
      pickedMediaState.value = pickedMedia
    }
  } catch (cex: CancellationException) {
    throw cex
  } catch (error: Throwable) {
    view?.showError(
      message = context.getString(ChatStringResources.chat_attachment_error)
    )
  }
}
