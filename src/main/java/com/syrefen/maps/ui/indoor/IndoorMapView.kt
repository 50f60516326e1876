/*
 * Defines what the indoor presenter can drive on screen: visibility, the map name, the selector's
 * visibility and the list of selectable maps.
 */
package com.syrefen.maps.ui.indoor

import com.syrefen.maps.data.IndoorItem
import com.syrefen.maps.ui.common.MapScreen

interface IndoorMapView : MapScreen {

    fun show()

    fun hide()

    fun setMapSelectorVisible(visible: Boolean)

    fun setMapName(name: String)

    fun setMaps(maps: List<IndoorItem>)
}
