/*
 * Describes the location-map screen as a parcelable key and builds its view. createView uses map
 * and pin to pick the indoor or Google version. It then wraps the context in the maps theme, sets
 * the toolbar title, and attaches a presenter built from a model and a MapRouter for the event.
 */
package com.syrefen.maps.ui.location

import android.content.Context
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.View
import com.syrefen.flow.ViewKey
import com.syrefen.maps.ui.common.MapRouter
import com.syrefen.maps.ui.global.GlobalMapPresenter
import com.syrefen.maps.ui.indoor.IndoorMapPresenter
import kotlinx.parcelize.Parcelize
import maplocation.MapReference
import maplocation.PinReference
import maplocation.R

@Parcelize
internal data class LocationMapKey(

    private val eventId: Long,
    private val title: String,
    private val map: MapReference?,
    private val pin: PinReference?

) : ViewKey, Parcelable {

    override fun createView(context: Context): View {
        val themeWrapper = ContextThemeWrapper(context, R.style.maps_Theme)

        // A map reference takes priority over a pin. With no map, a pin whose locationType is 0
        // also goes to the indoor view and shows the pin's location instead of a whole map.
        return if (map != null || pin?.locationType == 0) {
            IndoorLocationMapView(themeWrapper).apply {
                setTitle(title)

                val model = if (map != null) {
                    LocationIndoorMapImageModel(eventId, map.mapId, title)
                } else {
                    // The !! holds because this branch with map null is only reached when
                    // pin?.locationType == 0, which needs a non-null pin.
                    LocationIndoorMapPinModel(eventId, pin!!.locationId, title)
                }

                setPresenter(IndoorMapPresenter(themeWrapper, model, MapRouter(themeWrapper, eventId)))
            }
        } else if (pin?.locationType == 1) {
            GoogleLocationMapView(themeWrapper).apply {
                setTitle(title)

                val model = LocationGlobalMapModel(eventId, pin.locationId)
                setPresenter(GlobalMapPresenter(themeWrapper, model, MapRouter(themeWrapper, eventId)))
            }
        } else {
            // Any other combination throws, for example both references null or any other
            // locationType.
            throw IllegalStateException("Unsupported location map configuration")
        }
    }

    /**
     * Leaves out eventId and title, so keys for different events can print the same.
     */
    override fun toString() = "LocationMap[map=${map?.mapId}, pin=${pin?.locationId}]"
}
