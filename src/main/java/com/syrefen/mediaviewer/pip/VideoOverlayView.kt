/*
 * Shows a floating, draggable video player for one media item. Creating the view inflates its
 * layout and wires the fullscreen and close buttons. Attaching it to a window sizes it against its
 * FrameLayout parent, binds the view model to the media player service and maps the service's
 * playback states onto the player view. Detaching unbinds and cancels the coroutine scope, which
 * also stops that state collection. The viewModel must be assigned before the view is attached or
 * a button is clicked; creating the overlay assigns it straight after construction.
 */
package com.syrefen.mediaviewer.pip

import android.app.PictureInPictureParams
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import app.net.Connectivity
import com.syrefen.ioScope
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.mediaviewer.MediaViewerKey
import com.syrefen.mediaviewer.R
import com.syrefen.mediaviewer.PictureInPictureSupport
import com.syrefen.mediaviewer.service.MediaPlayerService
import com.syrefen.mediaviewer.service.isRetriableHttpError
import com.syrefen.mediaviewer.service.isUnrecognizedInputError
import com.google.android.exoplayer2.ui.StyledPlayerView
import flow.Flow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import overlay.OverlayHost
import overlay.overlayManager
import services.activityService

class VideoOverlayView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(ContextThemeWrapper(context, R.style.VideoOverlayTheme), attrs, defStyleAttr),
  BackPressHandler,
  OverlayHost.ControlsVisibilityListener,
  ViewModelStoreOwner by FlowViewModelStoreOwner() {

  companion object {

    private const val PIP_MAX_WIDTH_DP = 300f
    private const val PIP_WIDTH_RATIO = 0.6
    private const val PIP_ASPECT_RATIO_OFFSET = 10
  }

  private val playerView: StyledPlayerView
  private val fullscreenButton: ImageView
  private val closeButton: View
  private val controllerView: View

  private val activity = context.activityService.activity
  private val scope = ioScope()

  lateinit var viewModel: VideoOverlayViewModel
  private var dragController: DragController? = null

  init {
    inflate(this.context, R.layout.video_overlay, this)
    playerView = findViewById(R.id.player)
    fullscreenButton = findViewById(R.id.fullscreenButton)
    closeButton = findViewById(R.id.closeButton)
    controllerView = findViewById(R.id.exo_controller)

    fitsSystemWindows = true

    // Use media overlay to show video above most content views
    (playerView.videoSurfaceView as? SurfaceView)?.apply {
      setZOrderMediaOverlay(true)
    }

    fullscreenButton.setOnClickListener {
      // Navigates to the media viewer with PiP disabled; the overlay itself is not removed here.
      Flow.get(context).set(MediaViewerKey(viewModel.media, pipEnabled = false))
    }
    closeButton.setOnClickListener { closeOverlay() }
  }

  private fun closeOverlay() {
    viewModel.stopPlayback()
    context.overlayManager.removeByTag("overlay.video")
  }

  private fun enterPipMode() {
    if (PictureInPictureSupport.isSupported(context)) {
      // The in-app overlay is removed and the viewer key with pipEnabled true is set before the
      // activity switches to PiP. Where PiP is unsupported, nothing happens and the overlay stays.
      context.overlayManager.removeByTag("overlay.video")
      Flow.get(context).set(MediaViewerKey(viewModel.media, pipEnabled = true))
      activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }
  }

  /**
   * Always consumes the back press, even where PiP is unsupported, so back never falls through
   * past this overlay.
   */
  override fun handleBackPress(): Boolean {
    enterPipMode()
    return true
  }

  override fun onBackPressed(): Boolean {
    enterPipMode()
    return true
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    keepScreenOn = true

    (parent as? FrameLayout)?.also { parent ->
      val maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PIP_MAX_WIDTH_DP, Resources.getSystem().displayMetrics).toInt()
      // Width is 60% of the parent, capped at 300dp taken from the system display metrics. For
      // example, at density 3.0 the cap is 900 px, so a 1080 px parent gives 648 px. Height wraps
      // the content.
      val width = if (parent.width * PIP_WIDTH_RATIO > maxWidth) maxWidth else (parent.width * PIP_WIDTH_RATIO).toInt()
      layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // bind suspends until the service connects, and first() then returns the service it just
    // emitted, so the player is set only once a binding exists.
    scope.launch {
      viewModel.bind(context)
      val playerService = viewModel.service.first()

      playerView.player = playerService.player
      playerService.state
        .onEach { state ->
          when (state) {
            is MediaPlayerService.PlaybackState.Idle -> {
              // Nothing to do
            }
            is MediaPlayerService.PlaybackState.Buffering -> {
              // Clears any earlier error message so a stale error is not shown while playback
              // recovers.
              playerView.setCustomErrorMessage(null)
            }
            is MediaPlayerService.PlaybackState.Playing -> {
              playerView.hideController()
            }
            is MediaPlayerService.PlaybackState.Error -> {
              when {
                state.throwable.isUnrecognizedInputError() -> {
                  playerView.setCustomErrorMessage(context.getString(R.string.unrecognizedInputError))
                }
                state.throwable.isRetriableHttpError() -> {
                  // A retriable HTTP error is described from the current network type rather than
                  // a fixed string.
                  playerView.setCustomErrorMessage(Connectivity.describeError(Connectivity.getNetworkType(ContextCompat.getSystemService(context, ConnectivityManager::class.java)), context))
                }
                else -> {
                  playerView.setCustomErrorMessage(context.getString(R.string.genericError))
                }
              }
            }
          }
        }
        .launchIn(scope)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    keepScreenOn = false
    viewModel.unbind(context)
    // Cancelling the scope also ends the state collection started with launchIn(scope).
    scope.coroutineContext.cancel()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // Set up dragging once, after the overlay has had a non-zero size
    if (w != 0 && h != 0 && dragController == null) {
      DragController(this, R.id.pipContainer, PIP_ASPECT_RATIO_OFFSET).also {
        dragController = it
        it.setOnTapListener { event ->
          if (controllerView.isVisible) {
            event.dispatchTouch(controllerView)
          }
          playerView.performClick()
        }
        // Ending a drag closes the overlay, which saves the position and stops the service.
        it.setOnDragEnd { closeOverlay() }
      }
    }
  }
}
