package com.syrefen.maps.ui.global

import com.syrefen.maps.ui.common.MapPresenter2

interface GlobalMapPresenter2 : MapPresenter2 {
    /**
     * Invoked when the view's location button is clicked.
     */
    fun onLocationClicked()
}
