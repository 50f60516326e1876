/*
 * Connects a media viewer screen to a started and bound playback service for one media item. It
 * copies the service's state, buffering flag and player into state flows that the screen reads.
 * bind must run first: it starts and binds the service, plays from a position saved under the
 * current event and the media URL, and stores the binding. Until bind stores that binding, pause,
 * resume, stop and release return early. release stops the copying, saves or clears the resume
 * position, unbinds, and stops the service unless a live stream is still playing; in that case it
 * may show a video overlay. Other methods detect and end competing video, slide or zoom sessions
 * and send play analytics.
 */
package com.syrefen.mediaviewer

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.syrefen.app.EventIdStore
import com.syrefen.media.MediaSource
import com.syrefen.media.MediaState
import com.syrefen.media.MediaType
import com.syrefen.mainScope
import com.syrefen.mediaviewer.pip.createVideoOverlay
import com.syrefen.mediaviewer.service.MediaPlayerService
import com.syrefen.zoom.ZoomRepository
import com.syrefen.zoom.ZoomState
import com.google.android.exoplayer2.ExoPlayer
import analytics.AnalyticsEvents
import overlay.overlayManager
import media.position.MediaPositionDao
import media.MediaController
import media.MediaItem
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.abs

internal class MediaViewerModel(
    private val context: Context,
    override val media: MediaItem,
    private val mediaService: MediaController,
    private val appPreferences: EventIdStore,
    private val savedPositions: MediaPositionDao,
    private val analytics: AnalyticsEvents,
) : MediaViewerApi,
    KoinComponent {

    /**
     * The collectors launched in bind run in this scope, and release cancels it.
     */
    private val scope = mainScope()

    private val playerFlow = MutableStateFlow<ExoPlayer?>(null)
    private val stateFlow = MutableStateFlow<MediaPlayerService.PlaybackState>(MediaPlayerService.PlaybackState.Idle)
    private val bufferingFlow = MutableStateFlow(false)

    private val zoomController: ZoomRepository by inject()

    private var binder: MediaPlayerService.ServiceBinding? = null
    private var overlayRequired = false

    override val player: MutableStateFlow<ExoPlayer?>
        get() = playerFlow
    override val state: MutableStateFlow<MediaPlayerService.PlaybackState>
        get() = stateFlow
    override val buffering: MutableStateFlow<Boolean>
        get() = bufferingFlow

    override suspend fun bind() {

        // Worked out once per bind and read by isOverlayShowing: only video on a device with
        // picture-in-picture support can get an overlay.
        overlayRequired =
            media.type == MediaType.VIDEO && PictureInPictureSupport.isSupported(context)
        // Drops any overlay that an earlier release left under this tag before the service is
        // bound again.
        context.overlayManager.removeByTag("overlay.video")
        // make sure service will stay started on unbinding
        context.startService(Intent(context, MediaPlayerService::class.java))

        val serviceBinder = MediaPlayerService.bind(context)

        serviceBinder.service.run {
            state.onEach {
                stateFlow.value = it
            }.launchIn(scope)

            playingState.onEach {
                bufferingFlow.value = it
            }.launchIn(scope)

            // Looks up the start position with the same event id and URL key that release writes
            // to.
            playMedia(
                media,
                savedPositions.findPositionId(appPreferences.currentEventId, media.url)
            )

            playerFlow.value = player
        }

        // Stored last, so the control methods stay no-ops until binding and playback setup have
        // finished.
        binder = serviceBinder
    }

    /**
     * Returns true only when an overlay is allowed, the service is bound and playing, and the
     * player reports a video size that PictureInPictureSupport accepts.
     */
    override fun isOverlayShowing(): Boolean {
        if (!overlayRequired) return false

        binder?.service?.run {
            if (!isPlaying) return false

            playerFlow.value?.videoSize?.run {
                return PictureInPictureSupport.isSuitable(this)
            }
        }

        return false
    }

    /**
     * Stream events use stream_id and stream_name keys, while catalog and course use media_id and
     * media_name; any other source sends no event.
     */
    override fun fireTrackPlayEvent() {
        when (media.source) {
            MediaSource.CATALOG -> {
                analytics.trackScreen(
                    "Catalog: Play video",
                    bundleOf(
                        "media_id" to media.id,
                        "media_name" to media.title,
                    )
                )
            }
            MediaSource.COURSE -> {
                analytics.trackScreen(
                    "Course: Play video",
                    bundleOf(
                        "media_id" to media.id,
                        "media_name" to media.title,
                    )
                )
            }
            MediaSource.STREAMS -> {
                analytics.trackScreen(
                    "Broadcasts: Play stream",
                    bundleOf(
                        "stream_id" to media.id,
                        "stream_name" to media.title,
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * Each flow is read once with first, so the answer reflects the current state and does not
     * track later changes.
     */
    override suspend fun isInterruptingOtherStream(): Boolean {
        if (media.isLive) {
            return false
        }

        // voice streams do not intersect with video and slides
        if (mediaService.isCurrentMedia(media)) {
            return false
        }

        // check video/slides stream
        val mediaPlaybackState = mediaService.mediaState().first()
        if (mediaPlaybackState == MediaState.READY || mediaPlaybackState == MediaState.BUFFERING) {
            return true
        }

        // check zoom
        val zoomPlaybackState = zoomController.observeState().first()
        return zoomPlaybackState != ZoomState.DISCONNECTED
    }

    /**
     * Closes the controller's media only when it holds a different item, then leaves the zoom
     * meeting unless zoom is already disconnected.
     */
    override suspend fun interruptOtherStream() {
        // check video/slides stream
        if (!mediaService.isCurrentMedia(media)) {
            // slide or video
            mediaService.closeCurrentMedia(context)
        }

        // check zoom
        val zoomState = zoomController.observeState().first()
        if (zoomState == ZoomState.DISCONNECTED) {
            return
        }

        zoomController.leaveMeeting(context = context)
    }

    override fun release() {
        // Cancelled first, so service state stops reaching the flows after release.
        scope.coroutineContext.cancel()

        val b = binder ?: return

        if (!media.isLive) {
            b.service.run {
                val currentPosition = position
                val duration = duration

                val eventId = appPreferences.currentEventId

                // Within five seconds of the end, the saved position is cleared. For example, with
                // a duration of 600_000 and a position of 596_000 the gap is 4_000, so the entry
                // is deleted; at 590_000 the gap is 10_000, so the position is saved.
                if (abs(duration - currentPosition) <= 5_000L) {
                    // near completion, need to remove saved position instead
                    savedPositions.deletePosition(eventId, media.url)
                } else {
                    savedPositions.savePosition(eventId, media.url, currentPosition)
                }
            }
        }

        // Every non-live item stops here; a live stream keeps the service running only while it is
        // playing.
        val stopping = !media.isLive || !b.service.isPlaying

        unbindPlayer(stopping)

        // Still works after unbindPlayer, because binder is not cleared and the service is still
        // playing.
        if (!stopping && isOverlayShowing()) {
            context.overlayManager.addWithTag(
                "overlay.video",
                createVideoOverlay(context, media)
            )
        }
    }

    override fun pause() {
        // Live media ignores pause and resume.
        val b = binder ?: return
        // only pause if it is a video or audio other than live
        if (!media.isLive) {
            b.service.pausePlayback()
        }
    }

    override fun resume() {
        val b = binder ?: return
        // only resume if it is a video or audio other than live
        if (!media.isLive) {
            b.service.resumePlayback()
        }
    }

    override fun stop() {
        // always stop player
        val b = binder ?: return
        // Unlike pause and resume, this also stops live media.
        b.service.stopPlayback()
    }

    /**
     * Always unbinds; playback and the service stop only when asked, otherwise the service started
     * in bind keeps running.
     */
    private fun unbindPlayer(stopService: Boolean) {
        val b = binder ?: return

        b.unbind(context)

        if (stopService) {
            b.service.stopPlayback()
            b.service.stopSelf()
        }
    }
}
