/*
 * Presenter for the schedule sessions screen. Taps on sessions and advertisements go to the
 * router, while location and day taps change the model's selection and show progress. While the
 * view is visible, three model flows are collected on one background scope and pushed to the view.
 * The view is held as nullable, so emissions arriving after detach are ignored.
 */
package com.syrefen.ui.schedule.regular.sessions

import com.syrefen.db.AdvertisementOnTapAction
import com.syrefen.ioScope
import com.syrefen.ui.schedule.common.ScheduleRouter
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.agenda.AgendaItem

internal class RegularScheduleSessionsPresenter(
    private val model: SessionsModel,
    private val router: ScheduleRouter
) : SessionsPresenter {

    private var view: SessionsView? = null

    private val scope = ioScope()

    override fun onSessionClicked(session: AgendaItem.ContentItem) {
        router.openSession(session)
    }

    override fun onBreakClicked(advertisement: AgendaItem.AdvertisementItem) {
        // Only advertisements whose tap action is OPEN_URL are routed; any other action is
        // ignored.
        if (advertisement.actionOnTap == AdvertisementOnTapAction.OPEN_URL) {
            router.openAdvertisement(advertisement)
        }
    }

    override fun onSessionFavoriteChanged(session: AgendaItem.ContentItem, isChecked: Boolean) {
        // The favorite write runs on the shared background scope rather than on the caller's
        // thread.
        scope.launch { model.setLocationSelected(session.serverId, isChecked) }
    }

    override fun onLocationClicked(location: LocationItem) {
        model.filters.scheduleStreamTapped()
        model.selectLocation(location.serverId)
        // The progress indicator stays up until the sessions flow emits again, which hides it.
        view?.showProgress()
    }

    override fun onDayClicked(day: DayItem) {
        model.filters.scheduleDateTapped()
        model.selectDay(day.date)
        view?.showProgress()
    }

    override fun attachView(view: SessionsView) {
        this.view = view
        model.clear()
    }

    override fun detachView() {
        this.view = null
        model.onDestroy()
    }

    override fun onViewAppeared() {
        // Each call starts three new collectors, so onViewDisappeared must run between appearances
        // or the view gets duplicate updates. The catch sits below onEach, so a failure in the
        // source or in the view update is logged and ends only that collector.
        model.sessions
            .onEach { sessions ->
                view?.hideProgress()
                // When the emission has no items, the empty state is shown instead of details.
                if (sessions.items.isEmpty()) {
                    view?.showEmptyState()
                } else {
                    view?.showSessionDetails(sessions)
                }
            }
            .catch { error -> Logger.e("Schedule", "Unable to show schedule items", error) }
            .launchIn(scope)

        model.locations
            .onEach { locations -> view?.setLocations(locations) }
            .catch { error -> Logger.e("Schedule", "Unable to show schedule locations", error) }
            .launchIn(scope)

        model.days
            .onEach { days -> view?.setDays(days) }
            .catch { error -> Logger.e("Schedule", "Unable to show schedule days", error) }
            .launchIn(scope)
    }

    override fun onViewDisappeared() {
        // Cancelling the scope's children stops the three collectors and any pending favorite
        // update launched on it; the scope stays usable for the next appearance.
        scope.coroutineContext.cancelChildren()
    }

    companion object
}
