/*
 * Holds the media item and its player-service connection for the overlay. bind connects to
 * MediaPlayerService and publishes it on a one-element replay flow that the view awaits.
 * stopPlayback stores or forgets the resume position, then stops the service. unbind releases the
 * connection and is the view's step on detach.
 */
package com.syrefen.mediaviewer.pip

import android.content.Context
import androidx.lifecycle.ViewModel
import com.syrefen.app.EmptyScope
import com.syrefen.app.EventIdStore
import com.syrefen.mediaviewer.service.MediaPlayerService
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import media.MediaItem
import media.position.MediaPositionDao

/**
 * Example: with a duration of 60000 ms and a position of 56000 ms, the gap is 4000 ms, which is
 * within this limit, so the saved position is deleted.
 */
private const val POSITION_SAVE_ALMOST_END_MS = 5000L

class VideoOverlayViewModel(
  val media: MediaItem,
  private val appPreferences: EventIdStore,
  private val savedPositions: MediaPositionDao
) : ViewModel() {

  /**
   * A replay of one lets tryEmit succeed without a collector, and a later first() still gets the
   * bound service.
   */
  val service = MutableSharedFlow<MediaPlayerService>(1)

  private var serviceBinding: MediaPlayerService.ServiceBinding? = null

  /**
   * Live media is never saved, and nothing happens before bind. Position and duration are read on
   * the calling thread; only the database write runs on IO.
   */
  private fun savePosition() {
    if (media.isLive) return

    serviceBinding?.service?.also { service ->
      val position = service.position
      val duration = service.duration
      EmptyScope.launch(Dispatchers.IO) {
        val eventId = appPreferences.currentEventId
        when {
          // Forget the position when playback is close to the end
          abs(duration - position) <= POSITION_SAVE_ALMOST_END_MS -> savedPositions.deletePosition(eventId, media.url)
          else -> savedPositions.savePosition(eventId, media.url, position)
        }
      }
    }
  }

  fun stopPlayback() {
    savePosition()
    // Does not unbind; the binding is released only by unbind when the view detaches.
    serviceBinding?.also {
      it.service.stopPlayback()
      it.service.stopSelf()
    }
  }

  suspend fun bind(context: Context) {
    MediaPlayerService.bind(context).also {
      service.tryEmit(it.service)
      serviceBinding = it
    }
  }

  fun unbind(context: Context) {
    serviceBinding?.unbind(context)
  }
}
