package com.syrefen.mediaviewer

import com.syrefen.mediaviewer.service.MediaPlayerService
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.flow.StateFlow
import media.MediaItem

/**
 * The media viewer's model: plays its media through the player service.
 */
interface MediaViewerApi {
    val media: MediaItem
    val player: StateFlow<ExoPlayer?>
    val state: StateFlow<MediaPlayerService.PlaybackState>
    // Whether the player is playing now.
    val buffering: StateFlow<Boolean>

    suspend fun bind()
    fun isOverlayShowing(): Boolean
    fun fireTrackPlayEvent()
    suspend fun isInterruptingOtherStream(): Boolean
    suspend fun interruptOtherStream()
    fun release()
    fun pause()
    fun resume()
    fun stop()
}
