/*
 * Tracks the current media item and its playback state in one state flow, serves that state to
 * callers and reports analytics when the current item changes. Every read here derives from
 * stateFlow: mediaState and mediaStateFor map it, and the init pipeline, running in the main
 * scope, turns each change of item into leave and join reports. Opening hands a MediaViewerKey to
 * flow.Flow on the IO dispatcher. Closing runs on the main thread and stops either the video
 * overlay or the bound player service.
 */
package com.syrefen.mediaviewer.service

import android.content.Context
import analytics.AnalyticsEvents
import com.syrefen.mainScope
import com.syrefen.media.MediaState
import com.syrefen.mediaviewer.MediaViewerKey
import com.syrefen.mediaviewer.pip.VideoOverlayView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.encodeUtf8
import overlay.overlayManager
import media.MediaController
import media.MediaItem

class DefaultMediaService(private val analytics: AnalyticsEvents) : MediaController {

  /**
   * Public and mutable, so its value can be replaced from outside this class.
   */
  val stateFlow: MutableStateFlow<MediaItemState> = MutableStateFlow(MediaItemState.getDefault())
  private val scope = mainScope()

  init {
    // Report leaving the previous media and joining the new one whenever the current media changes
    stateFlow
      .map { it.media }
      .distinctUntilChanged()
      .runningReduce { prev, current ->
        reportMediaChange(prev, current)
        current
      }
      .launchIn(scope)
  }

  /**
   * The stream id is always set, even to null, after any leave and before any join.
   */
  private fun reportMediaChange(previous: MediaItem?, current: MediaItem?) {
    val previousId = previous?.id
    if (previous != null && previousId != null) {
      analytics.broadcastLeave(previousId, previous.title)
    }
    val currentId = current?.id
    analytics.setStreamId(currentId)
    if (current != null && currentId != null) {
      analytics.broadcastJoin(currentId, current.title)
    }
  }

  override fun mediaState(): Flow<MediaState> {
    return stateFlow.map { it.state }
  }

  override fun mediaStateFor(media: MediaItem): Flow<MediaState> {
    return stateFlow.map {
      if (it.media == media) it.state else MediaState.IDLE
    }
  }

  /**
   * Requires mediaId to hold the hex MD5 of the item's URL; unlike mediaStateFor, this ignores
   * MediaItem equality.
   */
  override suspend fun isCurrentMedia(media: MediaItem): Boolean {
    val mediaId = stateFlow.value.mediaId
    return mediaId == media.url.encodeUtf8().md5().hex()
  }

  override suspend fun openMedia(context: Context, media: MediaItem) {
    withContext(Dispatchers.IO) {
      flow.Flow.get(context).set(MediaViewerKey(media, false))
    }
  }

  override suspend fun closeCurrentMedia(context: Context) {
    // The overlay and the service's player are used on the main thread, which the player requires.
    withContext(Dispatchers.Main) {
      val find = context.overlayManager.findByTag("overlay.video")
      if (find is VideoOverlayView) {
        find.viewModel.stopPlayback()
        context.overlayManager.removeByTag("overlay.video")
      } else {
        // The service is stopped only when its player has a current item, but it is unbound either
        // way.
        val binder = MediaPlayerService.bind(context)
        binder.service.run {
          if (player.currentMediaItem != null) {
            stopPlayback()
            stopSelf()
          }
        }
        binder.unbind(context)
      }
    }
  }
}
