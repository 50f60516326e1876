/*
 * Extends the shared map presenter with a callback for choosing an indoor map.
 */
package com.syrefen.maps.ui.indoor

import com.syrefen.maps.data.IndoorItem
import com.syrefen.maps.ui.common.MapPresenterContract

interface IndoorMapPresenterContract : MapPresenterContract {

    fun onMapSelected(map: IndoorItem)
}
