package com.syrefen.mediaviewer

import android.content.Context
import com.syrefen.ioScope
import com.syrefen.media.MediaType
import com.syrefen.mediaviewer.service.MediaPlayerService
import com.syrefen.mediaviewer.service.isNoContentError
import com.syrefen.mediaviewer.service.isUnrecognizedInputError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Plays the model's media in the view from attach to detach: asks first when another stream would
 * be interrupted, shows the cover until a video plays, and turns playback errors into messages.
 */
class MediaViewerPresenter(
    private val context: Context,
    private val model: MediaViewerApi,
    private val pipEnabled: Boolean,
) {

    private var view: MediaViewerContract? = null
    private var scope: CoroutineScope? = null

    fun attach(view: MediaViewerContract) {
        this.view = view
        val scope = ioScope().also { this.scope = it }
        val media = model.media

        view.setTitle(media.title)
        view.setAudioLabelVisible(media.type == MediaType.AUDIO)
        val coverUrl = media.thumbnailUrl
        if (!coverUrl.isNullOrEmpty()) {
            view.setCover(coverUrl)
        } else {
            view.setCover(if (media.type == MediaType.AUDIO) MediaIcons.audioIcon else MediaIcons.videoIcon)
        }
        // Opened from the overlay into picture-in-picture: only the video shows.
        if (pipEnabled) {
            view.hidePlayer()
        }

        model.player.filterNotNull().onEach { view.setPlayer(it) }.launchIn(scope)
        model.buffering.onEach { view.setIsPlaying(it) }.launchIn(scope)
        model.state.onEach { onState(it) }.launchIn(scope)

        scope.launch {
            if (model.isInterruptingOtherStream()) {
                view.showConfirmDialog {
                    scope.launch {
                        model.interruptOtherStream()
                        start()
                    }
                }
            } else {
                start()
            }
        }
    }

    private suspend fun start() {
        model.bind()
        model.fireTrackPlayEvent()
    }

    private fun onState(state: MediaPlayerService.PlaybackState) {
        val view = view ?: return
        when (state) {
            is MediaPlayerService.PlaybackState.Idle -> Unit
            is MediaPlayerService.PlaybackState.Buffering -> {
                view.clearErrorMessage()
                view.updateErrorMessageMargin(false)
            }
            is MediaPlayerService.PlaybackState.Playing -> {
                view.clearErrorMessage()
                view.updateErrorMessageMargin(false)
                // An audio keeps its cover while it plays.
                if (model.media.type == MediaType.VIDEO) {
                    view.hideCover()
                }
            }
            is MediaPlayerService.PlaybackState.Error -> {
                val error = state.throwable
                when {
                    // A stream that answers with no content has not started yet.
                    error.isNoContentError() -> view.showStreamPlaceholder()
                    error.isUnrecognizedInputError() -> view.showErrorDialog(context.getString(R.string.unrecognizedInputError))
                    else -> {
                        view.showCustomErrorMessage(context.getString(R.string.genericError))
                        view.updateErrorMessageMargin(true)
                    }
                }
            }
        }
    }

    /**
     * Back from a video opened in picture-in-picture goes back to picture-in-picture while the video
     * still fits one.
     */
    fun isBackHandled(): Boolean {
        if (pipEnabled && model.isOverlayShowing()) {
            view?.enterPictureInPicture()
            return true
        }
        return false
    }

    fun onPause() {
        model.pause()
    }

    fun onResume() {
        model.resume()
    }

    /**
     * Loads the media again, after an error went away while the screen was not started.
     */
    fun refresh() {
        scope?.launch { model.bind() }
    }

    fun detach() {
        scope?.cancel()
        scope = null
        view = null
        model.release()
    }
}
