/*
 * Shows the indoor map screen on top of the shared map view, adding an action bar with a map name
 * label and a selector button that opens a popup menu of maps. The presenter pushes maps in
 * through setMaps, which rebuilds the menu and routes a tapped entry back to onMapSelected.
 * setPresenter must run before any menu click, because the indoor presenter field is lateinit. The
 * layout starts with spinner, map and actions hidden until the presenter shows them.
 */
package com.syrefen.maps.ui.indoor

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import com.syrefen.R
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.maps.data.IndoorItem
import com.syrefen.maps.databinding.IndoorMapActionsBinding
import com.syrefen.maps.ui.common.MapPresenterContract
import com.syrefen.maps.ui.common.MapScreenView
import java.util.Objects

class IndoorMapLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapScreenView(context, attrs, defStyleAttr), IndoorMapView, ViewLifecycleListener, ScreenNamed {

    override val screenName = "Maps: Indoor"

    private val indoorBinding: IndoorMapActionsBinding
    private val mapsMenuView: PopupMenu

    private lateinit var indoorMapPresenter: IndoorMapPresenterContract

    init {
        // The actions stub is given the indoor layout and inflated once here, and the binding is
        // bound to the inflated root.
        with(binding.mapActions) {
            setLayoutResource(R.layout.indoor_map_actions)
            indoorBinding = IndoorMapActionsBinding.bind(inflate())
        }

        // The popup is anchored to the selector button, so it opens from that button.
        mapsMenuView = PopupMenu(context, indoorBinding.selectorButton, Gravity.TOP)
        indoorBinding.selectorButton.setOnClickListener { mapsMenuView.show() }

        hideSpinner()
        hideMap()
        hide()
    }

    override fun hide() {
        indoorBinding.root.isVisible = false
    }

    override fun show() {
        indoorBinding.root.isVisible = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Dismissing the popup here keeps an open menu from outliving the detached view.
        mapsMenuView.dismiss()
    }

    override fun setMapName(name: String) {
        with(indoorBinding) {
            this.mapName.text = name
        }
    }

    override fun setMapSelectorVisible(visible: Boolean) {
        indoorBinding.selectorButton.isVisible = visible
    }

    override fun setMaps(maps: List<IndoorItem>) {
        with(mapsMenuView.menu) {
            clear()

            // Menu item ids are derived from the map ids
            for (map in maps) {
                // Two maps with equal ids get the same item id, and then a click selects the first
                // of them in list order.
                add(Menu.NONE, Objects.hash(map.id), Menu.NONE, map.name)
            }
        }

        // Each call replaces the listener, so clicks are matched only against the latest list; it
        // returns false when no map's hashed id matches.
        mapsMenuView.setOnMenuItemClickListener { item ->
            var result = false

            for (map in maps) {
                if (item.itemId == Objects.hash(map.id)) {
                    result = true

                    indoorMapPresenter.onMapSelected(map)

                    break
                }
            }

            result
        }
    }

    fun setPresenter(presenter: IndoorMapPresenterContract) {
        // The same object is stored as the base presenter and as the indoor-specific one used by
        // menu clicks.
        this.presenter = presenter
        indoorMapPresenter = presenter
    }
}
