/*
 * Display operations driven by the presenter: content, loading and error states, hiding info, and
 * list items.
 */
package com.syrefen.meetings.ui.locations.list

import com.brarotix.adapter.ModularItem

internal interface LocationsSelectionView {

    fun showContent()

    fun showLoading()

    fun hideInfo()

    fun setItems(items: List<ModularItem>)

    fun showNetworkError()

    fun hideLoading()

    fun showGenericError()

}
