/*
 * Shows an attendee's details by subscribing to several model flows once a view is attached and
 * passing each emission to that view, while sending user actions back to the model or the router.
 * Work runs in two IO scopes: one holds only the meeting-state subscription, so it can be
 * restarted on its own, and the other holds all remaining subscriptions and model calls.
 * attachView must come first, and onDestroy clears the view and cancels the children of both
 * scopes. The latest item list is kept in a replaying shared flow so onResume can show it again.
 */
package com.syrefen.attendees.ui.details

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.syrefen.app.EmptyScope
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.attendees.data.AttendeeHeaderData
import com.syrefen.attendees.data.AttendeeResult
import com.syrefen.chats.service.ChatConnectionException
import com.syrefen.db.AttendeeRole
import com.syrefen.ioScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.net.Connectivity
import resources.R
import kotlin.math.max

class AttendeeDetailsPresenter(
    private val context: Context,
    private val model: AttendeeDetailsModelApi,
    private val router: AttendeeActions
) : AttendeeDetailsPresenterApi {

    private val scope = ioScope()

    /**
     * Kept separate from scope so that updateAttendee can cancel and restart only the meeting
     * subscription without stopping the others.
     */
    private val updateScope = ioScope()

    private var view: AttendeeDetailsViewApi? = null

    /**
     * Set only by non-null emissions of observeAttendee; while it is still null, a Loading meeting
     * state closes the screen.
     */
    private var attendee: AttendeeHeaderData? = null

    /**
     * replay = 1 keeps the last list for onResume to read from replayCache; until the first
     * emission the cache is empty.
     */
    private val options = MutableSharedFlow<List<AttendeeDetailsItem>>(replay = 1)

    private fun updateAttendee() {
        // Drop the previous subscription before starting a new one
        updateScope.coroutineContext.cancelChildren()

        updateScope.launch {
            model.observeMeetings().collect { state ->
                val view: AttendeeDetailsViewApi = this@AttendeeDetailsPresenter.view ?: return@collect
                when (state) {
                    is AttendeeResult.Loading -> if (attendee == null) view.closeScreen()
                    is AttendeeResult.Idle -> view.showRetry()
                    is AttendeeResult.Error -> view.showError(state.throwable)
                    is AttendeeResult.NotFound -> {
                        view.showEmptyState()
                        view.showMeetings()
                        view.showAttendee(AttendeeHeaderData("", AttendeeRole.ATTENDEE, false, null, null))
                        view.showError(state.throwable)
                    }
                }
            }
        }
    }

    override fun attachView(view: AttendeeDetailsViewApi) {
        this.view = view

        updateAttendee()

        // These handlers use the view passed in rather than the field, so they keep calling it
        // until onDestroy cancels the children of scope.
        model
            .observeAttendee()
            .onEach { attendeeData ->
                if (attendeeData != null) {
                    attendee = attendeeData
                    view.showRetry()
                    view.showAttendee(attendeeData)
                }
            }
            .launchIn(scope)

        model
            .observeItems()
            .onEach(options::emit)
            .launchIn(scope)

        model
            .observeLoading()
            .onEach { isLoading ->
                if (isLoading) {
                    when (view.getCurrentTab()) {
                        AttendeeTabType.CHAT -> view.showName(
                            context.getString(R.string.attendee_chat_with_yourself)
                        )
                        AttendeeTabType.MEETING -> view.showName(
                            context.getString(R.string.attendee_meeting_with_yourself)
                        )
                        else -> Unit
                    }
                }
            }
            .launchIn(scope)

        model
            .observeTabs()
            .onEach { tabs ->
                val index = tabs.indexOfFirst { tab -> tab.type == model.selectedTab }
                // indexOfFirst returns -1 when no tab matches model.selectedTab, and max turns
                // that into 0; for example, with tabs [CHAT, MEETING] and no match, the first tab
                // is selected.
                view.showTabs(tabs, max(0, index))
            }
            .launchIn(scope)

        model
            .observeFavorite()
            .onEach { favorite ->
                if (favorite.isVisible) {
                    view.setFavoriteState(favorite.isChecked)
                } else {
                    view.showMeetings()
                }
            }
            .launchIn(scope)

        // An empty list shows the loading state, and any non-empty list hides it.
        options
            .onEach { list -> if (list.isEmpty()) view.showLoading() else view.hideLoading() }
            .launchIn(scope)
    }

    override fun onDestroy() {
        // Called before the field is cleared, because afterwards the ?. call would skip it.
        view?.showNoConnection()
        view = null

        scope.coroutineContext.cancelChildren()
        updateScope.coroutineContext.cancelChildren()
    }

    override fun onRetryClicked() {
        // Restarts only the meeting subscription, because updateAttendee cancels the previous one
        // first.
        updateAttendee()
    }

    override fun onActionRequested(title: String, photo: String) {
        router.openChat(title, photo)
    }

    override fun setLoading(isChecked: Boolean) {
        scope.launch { model.setFavorite(isChecked) }
    }

    override fun onTabSelected(type: AttendeeTabType) {
        scope.launch { model.selectTab(type) }
    }

    override fun onItemClicked(option: AttendeeDetailsItem) {
        // Runs on EmptyScope with the Main dispatcher, so onDestroy does not cancel this work; the
        // view is therefore reached with ?., because it may already be null.
        EmptyScope.launch(Dispatchers.Main) {
            when (option) {
                is AttendeeDetailsItem.LoadingItem -> model.loadDetails()
                is AttendeeDetailsItem.EmptyItem -> {
                    try {
                        model.onCallClicked()
                    } catch (e: Throwable) {
                        (e as? ChatConnectionException)?.let {
                            view?.showName(
                                Connectivity.describeError(
                                    Connectivity.getNetworkType(
                                        ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                                    ),
                                    context
                                )
                            )
                        } ?: view?.showName(context.getString(R.string.error_api))
                    }
                }
                is AttendeeDetailsItem.ErrorItem -> model.retry()
            }
        }
    }

    override fun onResume() {
        // Returns early when no list has been emitted yet, leaving the view unchanged.
        view?.showItems(options.replayCache.firstOrNull() ?: return)
    }
}
