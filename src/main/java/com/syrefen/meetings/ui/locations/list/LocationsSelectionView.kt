package com.syrefen.meetings.ui.locations.list

import com.brarotix.adapter.g_2

/**
 * Display operations driven by the presenter and implemented by MeetingsLocationsSelectionView.
 */
internal interface LocationsSelectionView {

    fun showContent()

    fun showLoading()

    fun hideInfo()

    fun setItems(items: List<g_2>)

    fun showNetworkError()

    fun hideLoading()

    fun showGenericError()

}
