/*
 * Wraps a media item, its id and a player playback-state constant, and maps that constant to
 * MediaState, with any unrecognised value treated as IDLE.
 */
package com.syrefen.mediaviewer.service

import com.syrefen.media.MediaState
import com.google.android.exoplayer2.Player
import media.MediaItem

data class MediaItemState(
  val media: MediaItem?,
  val mediaId: String?,
  @Player.State val playbackState: Int
) {

  /**
   * state is computed once, when the object is built, and since it lies outside the constructor it
   * is left out of equals, hashCode and copy.
   */
  val state = when (playbackState) {
    Player.STATE_IDLE -> MediaState.IDLE
    Player.STATE_BUFFERING -> MediaState.BUFFERING
    Player.STATE_READY -> MediaState.READY
    Player.STATE_ENDED -> MediaState.ENDED
    else -> MediaState.IDLE
  }

  companion object {
    /**
     * Every call returns the same instance, with no media and an idle state.
     */
    fun getDefault() = DEFAULT

    private val DEFAULT = MediaItemState(
      media = null,
      mediaId = null,
      playbackState = Player.STATE_IDLE
    )
  }
}
