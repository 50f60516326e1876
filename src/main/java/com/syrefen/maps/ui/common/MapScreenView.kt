/*
 * Hosts a map, a loading view and a sliding panel describing the selected pin, and forwards
 * clicks, panel changes, map readiness and activity results to the presenter. The MapView
 * lifecycle is driven by hand: initMap creates and resumes it, pauseMap pauses it, and
 * onViewDestroyed stops and destroys it. Map padding can arrive before the map is ready, so it is
 * parked in mapPadding and applied in onMapReady. onViewAppeared and onViewDisappeared pair up to
 * attach and detach the presenter and to set and clear the window's gesture exclusion area.
 */
package com.syrefen.maps.ui.common

import activity.findActivity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syrefen.pager.PagerView
import com.syrefen.ui.view.LoadingView
import com.google.android.gms.maps.MapView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import databinding.MapPinBinding
import databinding.MapScreenBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as MaterialDialogBuilder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import res.MapStrings

/**
 * Base class for the map screens. It contains the presenter, map, and panel processing
 *
 * @param context The context the view is running in, through which it can access the current theme,
 * resources, etc.
 * @param attrs The attributes of the XML tag that is inflating the view.
 * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource
 * that supplies default values for the view. Can be 0 to not look for defaults.
 */
open class MapScreenView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    FrameLayout(context, attrs, defStyleAttr), MapScreen,
    OnMapReadyCallback,
    PagerView.BoundsListener {

    private inner class PanelListener : SlidingUpPanelLayout.SimplePanelSlideListener() {

        override fun onPanelStateChanged(
            panel: View?,
            previousState: PanelState?,
            newState: PanelState?
        ) {
            // Every state change reaches the presenter, including ones that need no relayout.
            presenter.onPanelStateChanged(newState!!)
            if (newState == PanelState.DRAGGING && previousState == PanelState.COLLAPSED) {
                // Re-lay out the panel content when dragging starts from the collapsed state
                panel!!.requestLayout()
            }
        }
    }

    /**
     * Must be set before the first click, panel event, map callback or onViewAppeared, since
     * reading an unset lateinit throws.
     */
    lateinit var presenter: MapPresenterContract

    /**
     * Passing this as parent attaches the inflated layout to this FrameLayout during construction,
     * so the child views below exist from the start.
     */
    internal val binding = MapScreenBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private val pinBinding: MapPinBinding = binding.mapPinView
    private val mapView: MapView = binding.mapView
    private val loadingView: LoadingView = binding.loadingView

    /**
     * Non-null only between onMapReady and onViewDestroyed; initMap uses it to choose between full
     * setup and a quick resume.
     */
    private var map: GoogleMap? = null
    /**
     * Holds bounds received before the map exists; the latest call wins.
     */
    private var mapPadding: Rect? = null
    /**
     * Tracks whether onCreate ran, so stop and destroy are called only to balance it.
     */
    private var mapViewCreated = false

    init {
        loadingView.setOnClickListener { presenter.onRetry() }
        binding.slidingLayout.addPanelSlideListener(PanelListener())

        pinBinding.openSessionsButton.setOnClickListener { presenter.onSessionsRequested() }
        pinBinding.openDirectionsButton.setOnClickListener { presenter.onDirectionsRequested() }
        // Goes straight to EXPANDED from any state, unlike showPin, which opens only to ANCHORED.
        pinBinding.expandButton.setOnClickListener {
            binding.slidingLayout.panelState =
                PanelState.EXPANDED
        }
    }

    override fun collapsePanel() {
        // Only EXPANDED and ANCHORED change; COLLAPSED, HIDDEN and DRAGGING are left alone.
        if (binding.slidingLayout.panelState == PanelState.EXPANDED ||
            binding.slidingLayout.panelState == PanelState.ANCHORED
        ) {
            binding.slidingLayout.panelState = PanelState.COLLAPSED
        }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map

        // The parked padding is applied once and cleared, so later bounds take the direct path in
        // setBounds.
        val padding = mapPadding
        if (padding != null) {
            map.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            mapPadding = null
        }

        // Called after padding, so the presenter gets a map that already has its insets.
        presenter.onMapReady(map)
    }

    override fun pauseMap() {
        // Before a map has been delivered, the MapView is not paused.
        if (map != null) {
            mapView.onPause()
        }
    }

    /**
     * Without a map, the full setup runs and this view, an OnMapReadyCallback, is passed to
     * getMapAsync(). With a stored map, only onResume() repeats and the presenter gets that map directly.
     */
    override fun initMap() {
        val currentMap = map
        if (currentMap == null) {
            mapView.onCreate(null)
            mapViewCreated = true
            mapView.onStart()
            mapView.onResume()
            mapView.getMapAsync(this)
        } else {
            mapView.onResume()
            presenter.onMapReady(currentMap)
        }
    }

    override fun showError(error: String) {
        // Each call builds and shows a new dialog; the positive button has a null listener, so
        // pressing it only dismisses the dialog.
        MaterialDialogBuilder(context, 0)
            .apply {
                setMessage(error)
                setPositiveButton(MapStrings.errorDialogButton, null)
            }
            .create()
            .show()
    }

    /**
     * Receives insets from the pager; for example, setBounds(0, 0, 0, 120) before the map is ready
     * is stored and applied in onMapReady, while the same call afterwards pads the map at once and
     * drops any stale stored Rect.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        val mapItem = map
        if (mapItem != null) {
            mapPadding = null
            mapItem.setPadding(left, top, right, bottom)
        } else {
            mapPadding = Rect(left, top, right, bottom)
        }
    }

    override fun showMap() {
        mapView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        loadingView.visibility = View.GONE
        // Uses hide() here, while hideSpinner uses hideContent(), so the two modes drive different
        // parts of the same LoadingView.
        loadingView.hide()
    }

    override fun hideMap() {
        // INVISIBLE keeps the map's place in the layout, unlike GONE.
        mapView.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        loadingView.visibility = View.VISIBLE
        loadingView.show()
    }

    override fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
    }

    override fun onActivityResult(

        requestCode: Int,
        resultCode: Int,
        data: Intent?

    ) {

        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Lays out the sliding panel again once the view has a window.
        binding.slidingLayout.requestLayout()
    }

    override fun onViewAppeared() {
        presenter.attachView(this)

        // The window comes from the activity that hosts this view's context.
        val window = context.findActivity().window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val rect = Rect()
            // Takes the view's on-screen rect when it appears; from Android 10 onward the system
            // then does not treat swipes inside it as back gestures, and later size changes are
            // not tracked.
            getGlobalVisibleRect(rect)
            window.systemGestureExclusionRects = listOf(rect)
        }
    }

    /**
     * Release runs only if the map view was set up; clearing map makes the next initMap do full setup.
     */
    override fun onViewDestroyed() {
        if (mapViewCreated) {
            mapView.onStop()
            mapView.onDestroy()
            mapViewCreated = false
        }

        map = null
    }

    override fun onViewDisappeared() {
        // Undoes onViewAppeared in order: detaches the presenter, then clears the exclusion area
        // on Android 10 and up.
        presenter.detachView()

        val window = context.findActivity().window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.systemGestureExclusionRects = emptyList()
        }
    }

    override fun onViewWillDisappear() {
        // Hides the map before the view goes away; only initMap paths and showMap make it visible
        // again.
        mapView.visibility = View.INVISIBLE
    }

    override fun hideEmptyView() {
        binding.emptyView.visibility = View.GONE
    }

    override fun hideSpinner() {
        loadingView.visibility = View.GONE
        // Pairs with showSpinner's showContent, not with show and hide, which belong to the
        // progress mode.
        loadingView.hideContent()
    }

    override fun showSpinner() {
        loadingView.visibility = View.VISIBLE
        loadingView.showContent()
    }

    override fun setDirectionsButtonVisible(visible: Boolean) {
        pinBinding.openDirectionsButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSessionsButtonVisible(visible: Boolean) {
        pinBinding.openSessionsButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showPin(pin: PinSource.PinItem) {
        pinBinding.titleView.text = pin.title
        pinBinding.subtitleView.text = pin.subtitle

        // Opens the panel only from COLLAPSED, so an expanded panel stays expanded when the pin
        // changes; === on an enum acts the same as ==.
        if (binding.slidingLayout.panelState === PanelState.COLLAPSED) {
            binding.slidingLayout.panelState = PanelState.ANCHORED
        }
    }
}
