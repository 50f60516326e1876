/*
 * Presenter contract: view attach and detach, plus back, refresh, location, edit and action
 * handlers.
 */
package com.syrefen.meetings.ui.locations.list

internal interface LocationsSelectionPresenter {

    fun attachView(view: LocationsSelectionView)

    fun detachView()

    fun onBackPressed()

    fun onLocationClick(location: Location)

    fun onRefresh()

    fun onEditClick()

    fun onActionClick()

}
