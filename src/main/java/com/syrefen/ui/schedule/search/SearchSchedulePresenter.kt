/*
 * Connects the search view to the model. attachView turns typed queries into trimmed, debounced
 * model searches and renders each result, while taps go to the router and checked toggles are
 * saved on a background scope. hideSearch drops the view and cancels running work, so attachView
 * must run again to resume.
 */
package com.syrefen.ui.schedule.search

import app.agenda.AgendaItem
import com.syrefen.db.AdvertisementOnTapAction
import com.syrefen.ioScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

internal class SearchSchedulePresenter(
    private val model: SearchScheduleModel,
    private val router: SearchFilterListener,
) : SearchEventsListener {
    /**
     * Shared by the query collection and the checked-state writes; hideSearch cancels only its
     * children, so the scope stays usable.
     */
    private val scope: CoroutineScope = ioScope()

    private var view: SearchView? = null

    override fun onSessionSelected(session: AgendaItem.ContentItem) {
        view?.showError()
        router.onFilterRemoved(session)
    }

    /**
     * Only ads whose tap action is OPEN_URL reach the router; other ads are ignored.
     */
    override fun onTagSelected(advertisement: AgendaItem.AdvertisementItem) {
        if (advertisement.actionOnTap == AdvertisementOnTapAction.OPEN_URL) {
            router.onFilterAdded(advertisement)
        }
    }

    override fun setSessionChecked(session: AgendaItem.ContentItem, isChecked: Boolean) {
        scope.launch { model.updateSessionChecked(session.serverId, isChecked) }
    }

    override fun attachView(view: SearchView) {
        this.view = view

        // flatMapLatest cancels a search that is still running when a newer query arrives; after
        // an error, catch logs it and the collection completes.
        view.queryChanges()
            .map { q -> q.trim().toString() }
            .debounce(SearchDelay)
            .flatMapLatest(model::searchSessions)
            .catch { e -> Logger.error(TAG, "Unable to search schedule: ${e.message}") }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .onEach { (sessions, isQueryEmpty) ->
                view.showResults(sessions)

                // Through the view's methods, an empty query shows the idle placeholder, a query
                // with no hits shows the loading placeholder, and any hits hide the placeholder.
                if (isQueryEmpty) {
                    view.hideKeyboard()
                } else if (sessions.items.isEmpty()) {
                    view.showLoading()
                } else {
                    view.showEmptyState()
                }
            }
            .launchIn(scope)
    }

    override fun hideSearch() {
        view = null
        scope.coroutineContext.cancelChildren()
    }

    override fun onBackPressed() {
        view?.showError()
        router.close()
    }

    private companion object {
        const val TAG = "SearchSchedule"

        /**
         * Debounce window in milliseconds: a query must stay unchanged for 100 ms before a search
         * starts.
         */
        const val SearchDelay = 100L
    }
}
