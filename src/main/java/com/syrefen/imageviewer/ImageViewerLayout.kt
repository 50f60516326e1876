/*
 * Full-screen image viewer that shows a zoomable image and passes menu clicks, retry taps, image
 * load results and permission results to the presenter. The owner must set presenter,
 * imageDownloader and screenName before the view is used. onViewAppeared attaches this view to the
 * presenter and onViewDisappeared detaches it. setImageUrl installs decoders backed by the
 * downloader and the URL, and the image listener reports success or tile errors back. Touches go
 * through a SwipeHelper that decides when to take a gesture from the image and keeps settling it
 * in computeScroll.
 */
package com.syrefen.imageviewer

import com.clean.country.R
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.picasso.ImageRepository
import com.syrefen.ui.widget.SwipeHelper
import com.syrefen.view.hide
import com.syrefen.view.show
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.ViewImageViewerBinding
import decoder.DownloaderRegionDecoder
import decoder.UrlImageDecoder
import extensions.activityServices
import extensions.getActivity
import extensions.getSingleEventDriver

/**
 * The context is wrapped in the viewer theme, so children inflated from getContext() and dialogs
 * built from it pick up that theme.
 */
internal class ImageViewerLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(ContextThemeWrapper(context, R.style.Theme_ImageViewer), attrs, defStyle),
    ImageViewerView,
    ViewLifecycleListener,
    LifecycleOwner {

    private val binding: ViewImageViewerBinding
    private val permissionLauncher: ActivityResultLauncher<String>
    private val touchHandler: SwipeHelper
    /**
     * Backs the lifecycle property, which is the lifecycle the permission launcher is registered
     * against.
     */
    private val lifecycleOwner = FlowLifecycleOwner()

    public lateinit var presenter: ImageViewerContract
    override lateinit var screenName: String
    public lateinit var imageDownloader: ImageRepository

    init {
        // Uses getContext() rather than the constructor parameter so the inflater sees the themed
        // wrapper.
        binding = ViewImageViewerBinding.inflate(LayoutInflater.from(getContext()), this)
        // A grant continues the save flow; a denial reaches the presenter only when no rationale
        // should be shown, so a denial that still allows a rationale changes nothing.
        permissionLauncher = getSingleEventDriver(context)
            .register("imageViewer.permissions", this, ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    presenter.onStoragePermissionGranted()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        context.activityServices.requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // Denied without a rationale to show: the user asked not to be asked again
                    presenter.onPermissionDenied()
                }
            }
        touchHandler = SwipeHelper(this, binding.imageView)

        // Only the top system-bar inset is applied, as toolbar padding; returning CONSUMED stops
        // the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbar.updatePadding(top = bars.top)

            WindowInsetsCompat.CONSUMED
        }

        binding.imageView.apply {
            // Zoom focus: center
            setDoubleTapZoomStyle(2)
            setDoubleTapZoomScale(2f)
            setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
                override fun onImageLoaded() {
                    super.onImageLoaded()
                    presenter.onPhotoLoaded()
                }

                override fun onTileLoadError(e: Exception?) {
                    super.onTileLoadError(e)
                    presenter.onLoadError(e!!)
                }
            })
            // A single tap shows or hides the toolbar.
            setOnClickListener { toggleToolbar() }
        }
        // Eight dp converted with the system display metrics, for example 16 px at density 2.0,
        // used as the image's side padding.
        @Suppress("MagicNumber")
        val padding = TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                Resources.getSystem()
                    .displayMetrics
            )
            .toInt()
        // Keeps the image clear of the toolbar, symmetrically at top and bottom
        binding.toolbar.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            binding.imageView.setPaddingRelative(
                padding,
                bottom,
                padding,
                bottom
            )
        }
        // Returning true marks the item as handled; any other id returns false so default handling
        // can run.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.save -> {
                    presenter.onPause()
                    true
                }
                R.id.share -> {
                    presenter.onShareButtonClicked()
                    true
                }
                else -> false
            }
        }
        // The retry button lives in the error view.
        binding.retryButton.setOnClickListener { presenter.onRetry() }
    }

    /**
     * Called while drawing, which lets the swipe helper advance its settle animation frame by
     * frame.
     */
    override fun computeScroll() {
        touchHandler.continueSettling()
    }

    /**
     * When the helper returns true the gesture is taken from the image view and later events
     * arrive in onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        touchHandler.shouldInterceptTouch(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        touchHandler.handleTouchEvent(event)

    override suspend fun animateSaveEnd() {
        binding.saveProgressView.complete()
    }

    override suspend fun animateSaveStart() {
        binding.saveProgressView.showProgress()
    }

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    override fun hideLoading() = binding.progressView.hide()

    override fun hideSaveProgress() = binding.saveProgressView.resetState()

    /**
     * On Android 10 and later the view's on-screen area is excluded from system gestures so edge
     * swipes reach the viewer; the rectangle is measured when the view appears.
     */
    override fun onViewAppeared() {
        presenter.attachView(this)

        val window = getActivity(context).window

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val exclusionRect = Rect()
            getGlobalVisibleRect(exclusionRect)
            window.setSystemGestureExclusionRects(listOf(exclusionRect))
        }
    }

    override fun onViewDisappeared() {
        presenter.detachView()

        val window = getActivity(context).window

        // Clears the exclusion so the system gestures work again once the viewer is gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setSystemGestureExclusionRects(emptyList())
        }
    }

    /**
     * If write-storage permission is already held the presenter is told at once; otherwise the
     * launcher asks and its callback continues.
     */
    override fun pauseAnimations() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            presenter.onStoragePermissionGranted()
        } else {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Region decoding goes through the downloader and full-bitmap decoding through the URL; both
     * factories are set before setImage so this source is decoded with them.
     */
    override fun setImageUrl(imageUrl: String) {
        binding.imageView.setRegionDecoderFactory { DownloaderRegionDecoder(imageDownloader) }
        binding.imageView.setBitmapDecoderFactory { UrlImageDecoder(imageUrl) }
        binding.imageView.setImage(ImageSource.uri(imageUrl))
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        binding.toolbar.menu.findItem(R.id.save)?.setEnabled(enabled)
    }

    /**
     * Showing inflates the whole menu resource and hiding clears every item, share included; the
     * enable setters tolerate a missing item through the safe call.
     */
    override fun setSaveButtonVisible(visible: Boolean) {
        if (visible) {
            binding.toolbar.inflateMenu(R.menu.image_viewer)
        } else {
            binding.toolbar.menu.clear()
        }
    }

    override fun setShareButtonEnabled(enabled: Boolean) {
        binding.toolbar.menu.findItem(R.id.share)?.setEnabled(enabled)
    }

    public fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun showError(error: CharSequence) {
        binding.errorTextView.text = error
        binding.errorView.visibility = View.VISIBLE
    }

    override fun showLoading() = binding.progressView.show()

    /**
     * The dialog uses its own themed wrapper; the OK button has no listener and only dismisses it.
     */
    override fun showMessage(error: CharSequence) {
        val dialog = MaterialAlertDialogBuilder(ContextThemeWrapper(context, R.style.ThemeOverlay_ImageViewer_Dialog), 0)
            .setMessage(error)
            .setPositiveButton(R.string.ok, null)
            .create()
        dialog.show()
    }

    override fun hideError() {
        binding.errorView.visibility = View.GONE
    }

    private fun toggleToolbar() {
        // Flips the current visibility, so repeated taps alternate between shown and hidden.
        binding.toolbar.isVisible = !binding.toolbar.isVisible
    }
}
