/*
 * Drives an attendee search screen: query text set through setQuery feeds a debounced paged search
 * exposed as data, while the adapter's load states, together with the query, become a SearchState
 * exposed as state. The search callback sets hasResults, which the state pipeline reads and
 * clears. The adapter sends item clicks to the router and favorite toggles to the favorite use
 * case.
 */
package com.syrefen.attendees.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.syrefen.attendees.data.AttendeeItem
import com.syrefen.attendees.domain.FavoriteAttendeeUseCase
import com.syrefen.attendees.ui.pager.AttendeesAdapter
import com.syrefen.ui.view.PlaceholderView
import res.StringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

internal class AttendeesSearchViewModel(
    val screenName: String,
    val placeholder: PlaceholderView.Model,
    val isErrorEnabled: Boolean,
    val router: AttendeeSearchNavigator,
    private val favorites: FavoriteAttendeeUseCase,
    private val attendees: AttendeeSearchSource,
) : ViewModel() {

    /**
     * Set to true by the search callback whenever a loaded page has items; the state pipeline
     * reads it and resets it on each emitted state.
     */
    private var hasResults = false
    /**
     * Raw, untrimmed query; both data and state read it, and because it is a StateFlow, setting an
     * equal value emits nothing.
     */
    private val queryFlow = MutableStateFlow<CharSequence>("")
    val adapter =
        AttendeesAdapter(
            { attendee -> router.openDetails(attendee) },
            { attendee, isFavorite -> setFavorite(attendee, isFavorite) },
        )
    /**
     * Compared against the trimmed query, so "a " (length 1 after trimming) runs no search and
     * yields SearchState.Idle.
     */
    val minQueryLength = 2
    /**
     * goBack runs for every settled query, including short ones, before the length filter.
     * flatMapLatest cancels a running search when a newer query arrives, and an error is logged
     * and ends the flow.
     */
    val data: LiveData<PagingData<AttendeeItem>>
        get() =
            queryFlow
                .mapNotNull { it.trim().toString() }
                .distinctUntilChanged()
                .debounce(200)
                .onEach { attendees.goBack() }
                .filter { it.length >= minQueryLength }
                .flatMapLatest { attendees
                        .searchAttendees(it) { paging
                                -> if (paging.items.isNotEmpty()) hasResults = true
                        }
                }
                .catch { Logger.error("AttendeesSearch", "Unable to query attendees", it) }
                .cachedIn(viewModelScope)
                .asLiveData(Dispatchers.Main)
    /**
     * combine emits nothing until the short-query flow has emitted once, which the initial ""
     * provides. After that, each filtered load state, or each query shortened below two
     * characters, re-runs the mapping. For example, query "ab" with refresh NotLoading and no
     * items gives Empty(noResult).
     */
    val state: LiveData<SearchState>
        get() =
            adapter.loadStateFlow
                .filterNot { it.mediator?.append is LoadState.Loading }
                .filterNot { it.source.append is LoadState.Loading }
                .filterNot { it.mediator?.prepend is LoadState.Loading }
                .filterNot { it.source.prepend is LoadState.Loading }
                .combine(queryFlow.filter { it.trim().length < minQueryLength }) { state, _ -> state }
                .map { state -> if (queryFlow.value.trim().length < minQueryLength) SearchState.Idle else
                                    when (state.refresh) {
                                        is LoadState.Loading -> SearchState.Loading
                                        is LoadState.NotLoading ->
                                            if (adapter.itemCount > 0) SearchState.Content
                                                else SearchState.Empty(StringRes.noResult)

                                        is LoadState.Error ->
                                            if (isErrorEnabled)
                                                // Errors become Empty when isErrorEnabled is false.
                                                SearchState.Error((state.refresh as LoadState.Error).error)
                                                else SearchState.Empty(StringRes.noResult)
                                    }
                }
                .distinctUntilChanged()
                .debounce(50)
                // Drops an empty state that directly follows loaded results; the flag is reset on every state
                .filterNot { (it is SearchState.Empty && hasResults).also { hasResults = false } }
                .asLiveData(Dispatchers.Main)

    /**
     * Runs in viewModelScope, so the call is cancelled once the view model is cleared.
     */
    fun setFavorite(attendee: AttendeeItem, isFavorite: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            favorites.setFavorite(attendee, isFavorite)
        }
    }

    fun setQuery(query: CharSequence) {
        queryFlow.value = query
    }

    /**
     * Calls goBack, as data does for each new query.
     */
    override fun onCleared() {
        attendees.goBack()
    }
}
