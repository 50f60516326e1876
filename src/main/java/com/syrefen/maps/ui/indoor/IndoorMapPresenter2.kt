package com.syrefen.maps.ui.indoor

import com.syrefen.maps.data.IndoorItem
import com.syrefen.maps.ui.common.MapPresenter2

/**
 * The layout calls onMapSelected with the item whose popup menu entry was tapped.
 */
interface IndoorMapPresenter2 : MapPresenter2 {

    fun onMapSelected(map: IndoorItem)
}
