/*
 * Runs the search screen. attachView binds the model, debounces the view's typed text, turns each
 * query into SearchState values from the model, and renders each state by showing or hiding
 * progress, the clear button, the empty, list, no-connection and found views. detachView drops the
 * view, unbinds the model and cancels the collection, so attachView and detachView are expected to
 * alternate. Event selection goes straight to the router.
 */
package com.syrefen.multievent.ui.search

import com.syrefen.ioScope
import com.syrefen.multievent.ui.list.EventItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EventsSearchPresenter(
    private val model: SearchModel,
    private val router: SearchRouter
) : SearchPresenter {

    /**
     * Nullable so that onQueryChanged and clearQuery do nothing once the view has been detached.
     */
    private var view: SearchViewContract? = null

    private val scope = ioScope()

    override fun onEventSelected(event: EventItem) {
        router.onEventSelected(event = event)
    }

    override fun attachView(view: SearchViewContract) {
        this.view = view
        model.bind()

        // The chain uses the attachView parameter, not the field, so it keeps rendering into that
        // view until detachView cancels it.
        view.inputTextChanges()
            .debounce(200)
            .flatMapLatest { model.search(query = it.toString()) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach { state ->
                when (state) {
                    // Idle only shows progress and hides the clear button, and leaves the other
                    // views as they were.
                    SearchState.Idle -> {
                        view.showProgress()
                        view.hideClearButton()
                    }
                    is SearchState.Empty -> {
                        view.hideProgress()
                        view.hideClearButton()
                        // Empty puts the query itself into the empty view, so a search for "abc"
                        // displays "abc".
                        view.showEmpty(state.query)
                        view.hideList()
                        view.hideNoConnection()
                        view.hideFoundView()
                    }
                    is SearchState.Error -> {
                        view.hideProgress()
                        view.showClearButton()
                        // Error and Invalid reuse the empty view to show their message.
                        view.showEmpty(state.message)
                        view.hideList()
                        view.hideNoConnection()
                        view.hideFoundView()
                    }
                    is SearchState.Found -> {
                        view.hideProgress()
                        view.showClearButton()
                        view.hideEmptyView()
                        view.showEvents(state.events)
                        view.hideNoConnection()
                        view.hideFoundView()
                    }
                    is SearchState.Unlocked -> {
                        view.hideProgress()
                        view.showClearButton()
                        view.hideEmptyView()
                        view.hideList()
                        view.hideNoConnection()

                        // The list stays hidden until the callback given to showEventUnlocked
                        // runs. This branch does not call hideFoundView.
                        view.showEventUnlocked {
                            view.showEvents(state.events)
                        }
                    }
                    is SearchState.Offline -> {
                        view.hideProgress()
                        view.showClearButton()
                        view.hideEmptyView()
                        // Offline shows the state's events and the no-connection view together.
                        view.showEvents(state.events)
                        view.showNoConnection()
                        view.hideFoundView()
                    }
                    is SearchState.Invalid -> {
                        view.hideProgress()
                        view.showClearButton()
                        view.showEmpty(state.message)
                        view.hideList()
                        view.hideNoConnection()
                        view.hideFoundView()
                    }
                }
            }
            .launchIn(scope)
    }

    override fun onQueryChanged(query: String) {
        // Trimming makes a whitespace-only query count as empty, so "   " hides the clear button.
        if (query.trim().isEmpty()) {
            view?.hideClearButton()
        } else {
            view?.showClearButton()
        }
    }

    override fun clearQuery() {
        view?.clearInput()
    }

    override fun detachView() {
        view = null
        model.unbind()
        // cancelChildren stops the running collection but keeps the scope active, so a later
        // attachView can launch into it again.
        scope.coroutineContext.cancelChildren()
    }
}
