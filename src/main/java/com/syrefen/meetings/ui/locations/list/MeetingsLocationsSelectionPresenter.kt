/*
 * Connects LocationsSelectionModel to a LocationsSelectionView. attachView stores the view,
 * collects the model's items and state flows in its scope, and asks the model to refresh.
 * detachView unsubscribes the model, cancels those collectors and drops the view. Clicks go either
 * to the model or to the listener, along with the model's event id.
 */
package com.syrefen.meetings.ui.locations.list

import com.syrefen.ioScope
import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class MeetingsLocationsSelectionPresenter(
    private val model: LocationsSelectionModel,
    private val router: LocationResultListener
) : LocationsSelectionPresenter {
    private var view: LocationsSelectionView? = null
    private val scope = ioScope()

    override fun onLocationClick(location: Location) {
        model.selectLocation(location)
    }

    override fun onRefresh() {
        model.refresh()
    }

    override fun onActionClick() {
        router.openLocationEditor(model.eventId)
    }

    override fun onEditClick() {
        router.openLocationEditor(model.eventId)
    }

    override fun attachView(view: LocationsSelectionView) {
        this.view = view

        model.items.onEach { showItems(it) }.launchIn(scope)
        model.state.onEach { showState(it) }.launchIn(scope)

        model.refresh()
    }

    override fun detachView() {
        model.unsubscribe()
        // Cancelling the children stops the collectors launched in attachView but leaves the scope
        // active, so a later attachView can launch new ones.
        scope.coroutineContext.cancelChildren()

        this.view = null
    }

    private fun showItems(items: List<ModularItem>) {
        view?.setItems(items)
    }

    override fun onBackPressed() {
        model.load()
    }

    private fun showState(state: MeetingsLocationsSelection.State) {
        // Every view call is null-safe, so an emission that arrives after detachView changes
        // nothing.
        when (state) {
            MeetingsLocationsSelection.State.LOADING -> {
                view?.hideInfo()
                view?.showLoading()
            }
            MeetingsLocationsSelection.State.SUCCESS -> {
                view?.hideLoading()
                view?.hideInfo()
                view?.showContent()
            }
            MeetingsLocationsSelection.State.LOADING_ERROR -> {
                view?.hideLoading()
                view?.showNetworkError()
            }
            MeetingsLocationsSelection.State.SERVER_ERROR -> {
                view?.hideLoading()
                view?.showGenericError()
            }
            else -> Unit
        }
    }
}
