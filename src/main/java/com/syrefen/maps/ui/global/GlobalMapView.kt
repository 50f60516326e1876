/*
 * Map screen view that inflates a location button into its stub, sends the button's clicks to a
 * presenter, and supplies its own lifecycle and location manager. setPresenter must run before the
 * button is clicked, because the click handler reads a lateinit field.
 */
package com.syrefen.maps.ui.global

import activity.findActivity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.maps.R
import com.syrefen.maps.ui.common.MapPresenterContract
import com.syrefen.maps.ui.common.MapScreenView

class GlobalMapView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapScreenView(context, attrs, defStyleAttr), GlobalMapScreen, LifecycleOwner, ScreenNamed {

    /**
     * Lifecycle reported by this view comes from this owner, not from the host activity.
     */
    private val flowLifecycleOwner: FlowLifecycleOwner = FlowLifecycleOwner()

    override val screenName: String = "Maps: Google"

    /**
     * Built with this view as lifecycle owner, so the manager's result launchers and coroutines
     * follow this view's lifecycle.
     */
    override val locationManager: LocationManager = LocationManager(context.findActivity(), this)

    private lateinit var globalMapPresenter: GlobalMapPresenterContract

    init {
        // The layout must be set before the stub becomes visible, because making it visible
        // inflates it; only then can findViewById find the location button.
        binding.locationStub.setLayoutResource(R.layout.global_map_location)
        binding.locationStub.isVisible = true
        findViewById<View>(R.id.location_button).setOnClickListener(::onLocationClicked)
        hideMap()
    }

    private fun onLocationClicked(view: View) {
        globalMapPresenter.onLocationClicked()
    }

    override val lifecycle: Lifecycle
        get() = flowLifecycleOwner.lifecycle

    fun setPresenter(presenter: GlobalMapPresenterContract) {
        // Sets both the base presenter and the typed one, so the click handler can reach
        // onLocationClicked.
        this.presenter = presenter
        globalMapPresenter = presenter
    }
}
