/*
 * Extends the shared map presenter contract with a callback for location-button clicks.
 */
package com.syrefen.maps.ui.global

import com.syrefen.maps.ui.common.MapPresenterContract

interface GlobalMapPresenterContract : MapPresenterContract {
    fun onLocationClicked()
}
