package com.syrefen.maps.ui.location

import activity.ActivityResultHandler as ActivityResultDispatcher
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.maps.ui.common.MapScreenView
import databinding.ViewLocationMapBinding
import maplocation.R

/**
 * Screen with a toolbar over a single [MapScreenView] that shows a map and pins.
 */
internal abstract class LocationMapView(
    context: Context, set: AttributeSet?, style: Int
) : FrameLayout(ContextThemeWrapper(context, R.style.maps_Theme), set, style), ViewLifecycleListener, ActivityResultDispatcher.Listener, ScreenNamed {

    /**
     * Lazy because init reads it before subclass fields exist. createMapView therefore runs during
     * base construction and must not rely on subclass state.
     */
    protected val mapView: MapScreenView by lazy { createMapView(this.context) }
    private val binding = ViewLocationMapBinding.inflate(LayoutInflater.from(this.context), this)

    init {
        // Index 0 puts the map under the inflated toolbar, so the toolbar draws on top of it.
        addMapView()

        // Keeps map content below the toolbar: every toolbar layout moves the map's top bound to
        // the toolbar's bottom edge, including its top inset padding.
        binding.toolbar.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            mapView.setBounds(0, view.bottom, 0, 0)
        }

        // The toolbar takes the status bar inset and this view pads for the bottom bar. Returning
        // CONSUMED stops child views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).let { to ->
                binding.toolbar.updatePadding(top = to.top)
                updatePadding(bottom = to.bottom)
            }

            WindowInsetsCompat.CONSUMED
        }
    }

    protected abstract fun createMapView(context: Context): MapScreenView

    abstract override val screenName: String

    /**
     * T must be the type createMapView returns. The cast is unchecked, so a wrong T fails where
     * the result is used.
     */
    protected fun <T : MapScreenView> mapViewAs() = mapView as T

    fun setTitle(title: CharSequence?) {
        binding.toolbar.title = title
    }

    /**
     * Screen lifecycle and activity results are passed straight to the map view.
     */
    override fun onViewAppeared() {
        mapView.onViewAppeared()
    }

    override fun onViewDisappeared() {
        mapView.onViewDisappeared()
    }

    override fun onViewDestroyed() {
        mapView.onViewDestroyed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mapView.onActivityResult(requestCode, resultCode, data)
    }

    private fun addMapView() {
        addView(mapView, 0, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }
}
