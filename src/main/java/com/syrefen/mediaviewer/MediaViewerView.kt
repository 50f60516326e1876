/*
 * Hosts the full-screen media player screen: it inflates the player layout, wires its buttons and
 * swipe gestures, and implements MediaViewerContract so the presenter can drive the cover art,
 * error text, dialogs and picture-in-picture. Control starts in onViewAppeared, which attaches the
 * presenter, registers on the activity lifecycle and starts the orientation controller.
 * onViewWillDisappear detaches the presenter, unregisters, releases the player, shows the system
 * bars and locks portrait. In between, activity pause and resume are forwarded to the presenter
 * and player view. Orientation changes drive the fullscreen icon and system bars, while player
 * callbacks keep the picture-in-picture window current.
 */
package com.syrefen.mediaviewer

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.util.AttributeSet
import android.util.Rational
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.trackPipAnimationHintView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.syrefen.FeaturePreview
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.mediaviewer.settings.MediaViewerSettings
import com.syrefen.toolbar.Toolbar
import com.syrefen.ui.widget.SwipeHelper
import com.syrefen.ui.widget.loadImage
import com.syrefen.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import androidx.appcompat.content.res.AppCompatResources
import flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.Logger
import com.google.android.exoplayer2.video.VideoSize
import services.activityService
import screen.Screen
import systemui.SystemUiController

class MediaViewerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(ContextThemeWrapper(context, R.style.MediaViewerTheme), attrs, defStyle), MediaViewerContract,
    LifecycleObserver, ViewLifecycleListener, LifecycleOwner, Screen.TitleHost, Player.Listener, DefaultLifecycleObserver {

    /**
     * Must be assigned before onViewAppeared or isBackHandled runs, since both call into it
     * without a check.
     */
    lateinit var presenter: MediaViewerPresenter

    /**
     * Backs the lifecycle property, so every lifecycleScope coroutine launched here is tied to
     * this owner rather than to the activity.
     */
    private val lifecycleOwner = FlowLifecycleOwner()

    private val activity: ComponentActivity = context.activityService.activity
    private val systemUiController = SystemUiController(activity.window)
    /**
     * A single reusable Rect, refilled in onLayout and passed as the system gesture exclusion
     * list.
     */
    private val systemBounds = listOf(Rect())

    /**
     * Its orientationFlow value is read synchronously by the fullscreen logic and also collected
     * in init to refresh the button.
     */
    private val playbackController = OrientationController(activity)

    private val settings = MediaViewerSettings(context)

    private val toolbar: Toolbar
    private val playerView: StyledPlayerView
    private val controllerView: View
    private val progressView: View

    private val fullscreenButton: ImageView
    private val audioLabelView: View
    private val coverView: ImageView
    private val contentFrame: View
    private val errorMessageView: View
    private val timeView: View
    private val settingsButton: ImageView
    private val streamPlaceholder: TextView

    private val gestureHandler: SwipeHelper

    init {
        setBackgroundColor(Color.BLACK)
        // Inflation must come before the findViewById lookups below, or they would find nothing.
        inflate(this.context, R.layout.media_viewer_view, this)

        toolbar = findViewById(R.id.toolbar)
        playerView = findViewById(R.id.player)
        controllerView = findViewById(R.id.exo_controller)
        progressView = findViewById(R.id.exo_progress)

        fullscreenButton = findViewById(R.id.fullscreenButton)
        audioLabelView = findViewById(R.id.audioLabelView)
        coverView = findViewById(R.id.coverView)
        contentFrame = findViewById(R.id.exo_content_frame)
        errorMessageView = findViewById(R.id.exo_error_message)
        timeView = findViewById(R.id.exo_time)
        settingsButton = findViewById(R.id.settingsButton)
        streamPlaceholder = findViewById(R.id.streamPlaceholder)

        // Built after playerView is looked up because the helper is given that view.
        gestureHandler = SwipeHelper(this, playerView)

        if (PictureInPictureSupport.isSupported(context)) {
            lifecycleScope.launch {
                activity.trackPipAnimationHintView(contentFrame)
            }
        }

        // Every orientation emission re-runs updateFullscreenButton, so the icon and system bar
        // visibility follow rotations that the button did not start.
        playbackController.orientationFlow
            .onEach {
                updateFullscreenButton()
            }
            .launchIn(lifecycleScope)
        // The toolbar always sits below the status bar inset. The controller's bottom padding is 0
        // while the system UI is visible and the bottom system-bar inset while it is hidden. The
        // insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val safeBounds = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            toolbar.updatePadding(top = safeBounds.top)
            if (systemUiController.isVisible) {
                controllerView.updatePadding(bottom = 0)
            } else {
                controllerView.updatePadding(bottom = safeBounds.bottom)
            }
            return@setOnApplyWindowInsetsListener insets
        }

        // Sets the initial icon and system bar state before any orientation emission arrives.
        updateFullscreenButton()

        playerView.setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener {
            onControllerVisibilityChanged(it)
        })
        fullscreenButton.setOnClickListener {
            onFullscreenClicked(it)
        }
        // Toggles the time label with the swipe state
        gestureHandler.setListener {
            when (it) {
                // Only the values 1 and 2 change the label, and any other value leaves it as it
                // is.
                1 -> timeView.isGone = true
                2 -> timeView.isVisible = true
            }
        }
        settingsButton.setOnClickListener {
            onSettingsClicked(it)
        }

        // The settings button is shown only when the MediaOptions preview is enabled, and the
        // check runs in this view's lifecycle scope.
        lifecycleScope.launch {
            settingsButton.isVisible = FeaturePreview.MediaOptions.isEnabled(context)
        }
    }

    private fun onControllerVisibilityChanged(visibility: Int) {
        // The toolbar mirrors the player controller's visibility value, so both appear and
        // disappear together.
        toolbar.visibility = visibility
        // When the controller hides in landscape, the system bars are hidden again, in case they
        // were revealed while the controls were showing.
        if (visibility != View.VISIBLE && playbackController.orientationFlow.value == Configuration.ORIENTATION_LANDSCAPE) {
            updateFullscreenButton()
        }
    }

    private fun onFullscreenClicked(view: View) {
        // Portrait locks landscape. Any other value, landscape included, locks portrait
        // while tilt is still followed.
        if (playbackController.orientationFlow.value == Configuration.ORIENTATION_PORTRAIT) {
            playbackController.lockLandscape()
        } else {
            playbackController.lockPortraitKeepingTilt()
        }
    }

    private fun onSettingsClicked(view: View) {
        settings.showSettingsMenu()
    }

    /**
     * Landscape gets the exit icon and hidden system bars. Portrait, or any other value, gets the
     * enter icon and visible system bars.
     */
    private fun updateFullscreenButton() {
        val orientation = playbackController.orientationFlow.value
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit)
            systemUiController.hide()
        } else {
            fullscreenButton.setImageResource(R.drawable.ic_fullscreen)
            systemUiController.show()
        }
    }

    /**
     * Replaces the picture-in-picture actions with one button that is the opposite of the current
     * state: pause while playing, play while paused. Each button sends a broadcast with a fixed
     * action string.
     */
    private fun updatePictureInPictureActions(isPlaying: Boolean) {
        val context = context
        if (PictureInPictureSupport.isSupported(context)) {
            // Both branches include FLAG_UPDATE_CURRENT. FLAG_IMMUTABLE is added only at API 23
            // and above, where that flag exists.
            val builder = if (Build.VERSION.SDK_INT < 23) {
                PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            }
            val params = PictureInPictureParams.Builder()
            if (isPlaying) {
                val action = RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_pause),
                    context.getString(R.string.action_pause),
                    context.getString(R.string.action_pause),
                    PendingIntent.getBroadcast(context, 0, Intent("MediaService.PAUSE"), builder)
                )
                params.setActions(listOf(action))
            } else {
                val action = RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_play),
                    context.getString(R.string.action_play),
                    context.getString(R.string.action_play),
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        Intent("MediaService.PLAY"),
                        builder
                    )
                )
                params.setActions(listOf(action))
            }
            activity.setPictureInPictureParams(params.build())
        }
    }

    override fun showConfirmDialog(onConfirm: () -> Unit) {
        val context = ContextThemeWrapper(context, R.style.AlertDialogTheme)
        val builder = MaterialAlertDialogBuilder(context, 0).apply {
            setTitle(R.string.media_viewer_confirm_title)
            setMessage(R.string.media_viewer_confirm_message)
            // Only this button runs onConfirm. Cancel instead navigates back through Flow using
            // the dialog builder's themed context.
            setPositiveButton(R.string.action_confirm, { _, _ ->
                onConfirm()
            })
            setNegativeButton(R.string.action_cancel, { _, _ ->
                Flow.get(this.context).goBack()
            })
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun hideCover() {
        coverView.isGone = true
    }

    /**
     * Swaps the player for the placeholder text. The toolbar is forced visible so the title and
     * navigation stay reachable without player controls.
     */
    override fun showStreamPlaceholder() {
        streamPlaceholder.isVisible = true
        playerView.isGone = true
        toolbar.isVisible = true
    }

    override fun enterPictureInPicture() {
        if (PictureInPictureSupport.isSupported(context)) {
            // The controller and toolbar are removed before the switch, so the picture-in-picture
            // window shows only video. onResume turns the controller back on.
            playerView.useController = false
            hidePlayer()
            val params = PictureInPictureParams.Builder()
            activity.enterPictureInPictureMode(params.build())
        }
    }

    override fun isBackHandled(): Boolean {
        return presenter.isBackHandled()
    }

    /**
     * A null message clears the text again, as clearErrorMessage does.
     */
    override fun showCustomErrorMessage(message: CharSequence) {
        playerView.setCustomErrorMessage(message)
    }

    override fun clearErrorMessage() {
        playerView.setCustomErrorMessage(null)
    }

    /**
     * Acknowledging the error always navigates back, so the viewer closes after any error dialog.
     */
    override fun showErrorDialog(message: String) {
        val context = ContextThemeWrapper(context, R.style.AlertDialogTheme)
        val builder = MaterialAlertDialogBuilder(context, 0).apply {
            setMessage(message)
            setPositiveButton(R.string.action_ok, { _, _ ->
                Flow.get(this.context).goBack()
            })
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun hidePlayer() {
        playerView.hideController()
        toolbar.isGone = true
    }

    /**
     * Forwards each scroll frame to the swipe helper so a settling swipe keeps animating.
     */
    override fun computeScroll() {
        gestureHandler.continueSettling()
    }

    override val lifecycle: Lifecycle get() {
        return lifecycleOwner.lifecycle
    }

    /**
     * Touch interception and touch handling both go to the same swipe helper, so it decides when a
     * swipe takes events away from the player's children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return gestureHandler.shouldInterceptTouch(event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Blocks system edge gestures from the top of the progress bar down to the bottom,
            // across the full width, so seek drags are not taken as back gestures. This is
            // recomputed only when the bounds change.
            systemBounds.first().set(left, progressView.top, right, bottom)
            ViewCompat.setSystemGestureExclusionRects(this, systemBounds)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Pause stops the presenter before the player view, and resume starts the player view
        // before the presenter, so the two calls run in mirrored order.
        presenter.onPause()
        playerView.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        playerView.onResume()
        presenter.onResume()
        // Turns the controller back on after enterPictureInPicture or onViewWillDisappear switched
        // it off.
        playerView.useController = true
    }

    override fun onStart(owner: LifecycleOwner) {
        // The screen stays awake only between activity start and stop.
        keepScreenOn = true
    }

    override fun onStop(owner: LifecycleOwner) {
        keepScreenOn = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureHandler.handleTouchEvent(event)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val context = context
        if (PictureInPictureSupport.isSupported(context)) {
            try {
                val params = PictureInPictureParams.Builder()
                // The ratio is width over height, so a 1920×1080 video gives 1920/1080, which is
                // 16:9. Any throw from building or applying the params is logged, not propagated.
                params.setAspectRatio(Rational(videoSize.width, videoSize.height))
                activity.setPictureInPictureParams(params.build())
            } catch (e: Throwable) {
                Logger.d("MediaViewer", "Unable to update aspect ratio of picture in picture window: ${e.message}")
            }
        }
    }

    override fun onViewAppeared() {
        presenter.attach(this)
        // The view then receives the activity's pause, resume, start and stop callbacks until
        // onViewWillDisappear removes it.
        activity.lifecycle.addObserver(this)
        playbackController.start()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        playerView.player?.removeListener(this)
    }

    override fun onViewWillDisappear() {
        super.onViewWillDisappear()
        playerView.onPause()
        playerView.useController = false
        // The listener is removed before the player reference is cleared, because once it is
        // cleared the old player can no longer be reached to unregister.
        playerView.player?.removeListener(this)
        playerView.player = null
        presenter.detach()
        activity.lifecycle.removeObserver(this)
        systemUiController.show()
        // Portrait is restored on exit, so a landscape lock does not leak into the next screen.
        playbackController.lockPortrait()
    }

    override fun setAudioLabelVisible(visible: Boolean) {
        audioLabelView.isVisible = visible
    }

    /**
     * Sets up a resource icon centered on white. A null drawable lookup throws
     * IllegalArgumentException instead of leaving the old cover.
     */
    override fun setCover(resId: Int) {
        coverView.setBackgroundColor(Color.WHITE)
        coverView.scaleType = ImageView.ScaleType.CENTER
        val drawable = AppCompatResources.getDrawable(context, resId)
            ?: throw IllegalArgumentException("Unable to find drawable resource")
        coverView.setImageDrawable(drawable)
    }

    /**
     * A URL cover is cropped to fill the view on a transparent background, unlike the centered
     * resource icon.
     */
    override fun setCover(coverUrl: String) {
        coverView.setBackgroundColor(Color.TRANSPARENT)
        coverView.scaleType = ImageView.ScaleType.CENTER_CROP
        coverView.loadImage(coverUrl)
    }

    override fun setIsPlaying(isPlaying: Boolean) {
        updatePictureInPictureActions(isPlaying)
    }

    override fun setPlayer(player: Player) {
        // This view unregisters from the previous player before the swap and registers on the new
        // one, so only the current player delivers callbacks here. The settings menu gets the same
        // player.
        playerView.player?.removeListener(this)
        playerView.player = player
        playerView.player?.addListener(this)
        settings.setPlayer(player)
    }

    override fun setTitle(title: String?) {
        toolbar.title = title
    }

    override fun updateErrorMessageMargin(visible: Boolean) {
        // While an error message shows, the player controller is disabled and the message's bottom
        // margin is 0. Once the message clears, the controller is enabled again and the margin is
        // restored from error_message_margin_bottom.
        playerView.useController = !visible
        val errorMessageView = errorMessageView
        val params = errorMessageView.layoutParams as ViewGroup.MarginLayoutParams
        if (visible) {
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0)
        } else {
            val marginBottom = resources.getDimension(R.dimen.error_message_margin_bottom).toInt()
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                marginBottom
            )
        }
        // The layout params are assigned back so the changed margins take effect in layout.
        errorMessageView.layoutParams = params

        // Reloads the player when the error goes away while the activity is not started
        if (!visible && !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            presenter.refresh()
        }
    }
}
