/*
 * Serves a screen with a paged attendee list, its load and footer states, and favorite toggling.
 * Both state streams read the adapter's loadStateFlow, so they follow whatever PagingData the
 * screen submits to that adapter.
 */
package com.syrefen.attendees.ui.pager.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class AttendeesViewModel(
    private val eventId: Long,
    val screenName: String,
    val placeholder: PlaceholderView.Model,
    val showErrors: Boolean,
    val router: DataCallback,
    private val favorites: FavoriteAttendeeUseCase,
    private val meetingsTime: MeetingsTimeAlertUseCase,
    private val attendees: () -> Flow<PagingData<AttendeeItem>>
) : ViewModel() {

    /**
     * Detail taps go straight to the router, while favorite taps go through setFavorite so the
     * write runs on the IO dispatcher.
     */
    val adapter = AttendeesAdapter(router::openDetails) { attendee, favorite ->
        setFavorite(attendee, favorite)
    }

    val refreshSignal = MutableLiveData<Unit>()

    /**
     * Each read calls attendees() again and returns a new cached LiveData.
     */
    val pagedAttendees
        get() = attendees().cachedIn(viewModelScope).asLiveData(Dispatchers.IO)

    val loadState
        get() = adapter.loadStateFlow.map {
            // Only the refresh state counts, so append loads never change this value, and a
            // refresh in progress reads as Idle.
            when (val state = it.refresh) {
                is LoadState.Error -> PagingState.Error(state.error)
                is LoadState.NotLoading -> PagingState.Loaded
                is LoadState.Loading -> PagingState.Idle
            }
        }.distinctUntilChanged().asLiveData(Dispatchers.IO)

    val footerState
        get() = adapter.loadStateFlow
            .map {
                // Shown items win, so a failed refresh over a filled list still gives Success.
                // With no items, an error gives Loading unless showErrors is true. The first
                // emission is dropped.
                when {
                    adapter.itemCount != 0 -> ContentState.Success
                    else -> when (val state = it.refresh) {
                        is LoadState.Error -> showErrors.takeIf { it }?.let { ContentState.Error(state.error) }
                                ?: ContentState.Loading
                        is LoadState.NotLoading -> ContentState.Empty
                        is LoadState.Loading -> ContentState.Loading
                    }
                }
            }
            .drop(1)
            .asLiveData(Dispatchers.IO)

    init {
        // Signal once when the meetings-time alert is due, then mark it as shown
        viewModelScope.launch(Dispatchers.IO) {
            if (!meetingsTime.shouldShowMeetingsTimeAlert(eventId)) {
                return@launch
            }

            refreshSignal.postValue(Unit)
            // The alert is marked shown only after the signal is posted.
            meetingsTime.setMeetingsTimeAlertShown(eventId)
        }
    }

    /**
     * Fire-and-forget: no result or failure reaches the caller.
     */
    fun setFavorite(attendee: AttendeeItem, favorite: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            favorites.setFavorite(attendee, favorite)
        }
    }
}
