/*
 * Presenter that connects a meetings view to a data source and a router for one event and attendee
 * pair. attachView stores the view, clears the model in the background and collects the model's
 * state flow, rendering Empty or Items and caching the latest Items. User callbacks launch
 * coroutines in the same scope that call the model, then either update the view or pass eventId
 * and attendeeId to the router. detachView clears the model outside that scope, cancels the
 * scope's running jobs and drops the view, so callbacks that use the view do nothing visible after
 * it.
 */
package com.syrefen.attendees.ui.details.meetings

import android.content.Context
import android.view.View
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.MeetingsException
import com.syrefen.api.exception.NetworkException
import com.syrefen.api.exception.toMeetingsException
import com.syrefen.app.EmptyScope
import com.syrefen.ioScope
import com.syrefen.meetings.MeetingAction
import resources.R as RR
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class AttendeeMeetingPresenter(
    private val context: Context,
    private val eventId: Long,
    private val attendeeId: Long,
    private val model: MeetingsDataSource,
    private val router: MeetingsActions
) : MeetingsPresenter {

    private var view: MeetingsView? = null
    /**
     * Latest Items state seen by the collector. It stays null until one arrives, and
     * onDeleteConfirmed reads its items.
     */
    private var state: ListState.Items? = null

    private val scope = ioScope()

    override fun attachView(view: MeetingsView) {
        this.view = view

        // Launched apart from the collector below, so observation does not wait for clear to
        // finish.
        scope.launch {
            model.clear()
        }

        model.observeState()
            .onEach { state ->
                if (state == ListState.Empty) {
                    view.showEmptyState()
                    view.showItems(emptyList())
                } else if (state is ListState.Items) {
                    this.state = state
                    view.hideEmptyState()
                    view.showItems(state.items)
                }
            }
            .launchIn(scope)
    }

    override fun onRetry() {
        scope.launch {
            model.refresh()
        }
    }

    override fun onLoadMore() {
        scope.launch {
            model.loadMore()

            val isConnected = model.isConnected()
            val isEmpty = model.isEmpty()

            // At most one dialog is shown, and a lost connection takes priority. For example,
            // connected=true and empty=true shows no dialog, and the check below then calls
            // cancelMeeting.
            when {
                !isConnected -> view?.showRetryDialog()
                !isEmpty -> view?.showIntervalsAlert()
            }
            if (isConnected && isEmpty)
                router.cancelMeeting(eventId, attendeeId)
        }
    }

    override fun onMeetingClicked(meetingId: Long) {
        scope.launch {
            model.retry()
            router.performMeetingAction(eventId, attendeeId, meetingId, MeetingAction.REPLY)
        }
    }

    override fun onMapClicked(meetingId: Long) {
        scope.launch {
            model.sync()
            router.performMeetingAction(eventId, attendeeId, meetingId, MeetingAction.CHANGE)
        }
    }

    override fun onOptionsClicked(meetingId: Long, anchor: View) {
        scope.launch {
            val options = model.getMeetings()
            // The menu opens only when the model returns at least one option.
            if (options.isNotEmpty()) {
                view?.showOptionsMenu(meetingId, options, anchor)
            }
        }
    }

    override fun onOptionSelected(meetingId: Long, option: MeetingOption) {
        if (option == MeetingOption.Delete) {
            scope.launch {
                router.sendMessage(eventId, attendeeId, model.getUserId() ?: "")
            }
        } else if (option == MeetingOption.Edit) {
            view?.showConfirmationDialog()
        }
    }

    override fun onDeleteConfirmed() {
        val currentView = view ?: return

        // Takes the first LocationItem in the cached list. If there is none, or no Items state has
        // arrived yet, nothing happens.
        val item = state?.items
            ?.filterIsInstance<LocationItem>()
            ?.firstOrNull()

        if (item != null) {
            scope.launch {
                try {
                    currentView.showLoading()
                    model.refreshMeeting(item.id)
                    currentView.hideLoading()
                } catch (e: CancellationException) {
                    throw e
                } catch (throwable: Throwable) {
                    currentView.hideLoading()

                    // Network errors use their own message. Other errors are mapped to a
                    // MeetingsException: MeetingTimeFinished gets its own string, and anything
                    // else gets the generic API error.
                    val errorMsg = if (throwable is NetworkException) {
                        throwable.errorMessage(context)
                    } else {
                        when (throwable.toMeetingsException()) {
                            is MeetingsException.MeetingTimeFinished -> context.getString(RR.string.event_meeting_error_without_meeting_time_finished)
                            else -> context.getString(RR.string.event_meeting_error_api)
                        }
                    }

                    currentView.showMessage(errorMsg)
                }
            }
        }
    }

    override fun onIntervalsInfoClicked() {
        router.declineMeeting(eventId, attendeeId)
    }

    override fun detachView() {
        // EmptyScope is used so this clear is not cancelled by cancelChildren on the scope below.
        EmptyScope.launch(Dispatchers.IO) {
            model.clear()
        }

        // Cancels running jobs, including the state collector, but leaves the scope itself active
        // for a later attachView.
        scope.coroutineContext.cancelChildren()
        view = null
    }
}
