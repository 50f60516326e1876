/*
 * Drives the meetings list view from a MeetingsListModel and sends user actions to a
 * MeetingsListRouter. bind stores the view, streams the title and calls loadMore. onViewAppeared
 * maps list state to view calls and loads the first page when the model is empty. unbind cancels
 * the coroutines and drops the view.
 */
package com.syrefen.meetings.ui.list

import com.syrefen.ioScope
import formatting.NameFormatter
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class MeetingsPresenter(
    private val model: MeetingsListModel,
    private val router: MeetingsListRouter
) : MeetingsListPresenter {

    private val scope = ioScope()

    private var view: MeetingsViewContract? = null

    override fun onRetry() {
        scope.launch { model.refresh() }
    }

    override fun bind(view: MeetingsViewContract) {
        this.view = view

        model
            .observeTitle()
            .onEach(view::setTitle)
            .launchIn(scope)

        scope.launch {
            model.loadMore()
        }
    }

    override fun openMeeting(meeting: MeetingItem) {
        // The model is cleared before routing to the attendee.
        model.clear()

        router.openMeetingById(
            meeting.attendeeId,
            NameFormatter.format(meeting.meetingInfo.firstName, meeting.meetingInfo.lastName)
        )
    }

    override fun onAddClick() {
        scope.launch {
            model.onStart()

            // This check runs after onStart completes in the same coroutine, and false shows the
            // retry dialog instead of routing.
            if (model.canLoadMore()) {
                router.onBack()
            } else {
                view?.showRetryDialog()
            }
        }
    }

    override fun onMapClick() = router.onClose()

    override fun onSearchClick() {
        router.onBack()
    }

    override fun unbind() {
        // Cancels only the children, leaving the scope itself active so a later bind can launch
        // again.
        scope.coroutineContext.cancelChildren()
        view = null
    }

    override fun onViewAppeared() {
        model
            .observeState()
            .onEach { listState ->
                val view = view ?: return@onEach

                with(view) {
                    when (listState) {
                        is ListState.Empty -> {
                            showLoading()
                            hideAddMenuItem()
                            fadeOutMeetings()
                            fadeOutEmptyView()
                        }

                        is ListState.Content -> {
                            hideLoading()
                            showAddMenuItem()
                            setMeetings(listState)

                            // A Content state with zero items swaps the list for the empty view.
                            if (listState.items.isNotEmpty()) {
                                fadeInMeetings()
                                fadeOutEmptyView()
                            } else {
                                fadeInEmptyView()
                                fadeOutMeetings()
                            }
                        }
                    }
                }
            }
            .launchIn(scope)

        scope.launch {
            if (model.isEmpty()) {
                view?.showConfirmationDialog()

                model.loadFirstPage()
            }
        }
    }
}
