/*
 * Presents schedule sessions by forwarding view events to the repository and router and mirroring
 * the repository's sessions flow onto the attached view. attachView must come first, since it
 * stores the view and starts collecting in the shared scope. onRefresh reverses it by saving the
 * scroll position, dropping the view and cancelling that collection along with pending favorite
 * updates.
 */
package com.syrefen.ui.schedule.endless.sessions

import com.syrefen.db.AdvertisementOnTapAction
import com.syrefen.ioScope
import com.syrefen.ui.schedule.common.ScheduleRouter
import app.agenda.AgendaItem.AdvertisementItem
import app.agenda.AgendaItem.ContentItem
import java.util.Date
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class EndlessScheduleSessionsPresenter(
    private val model: SessionsRepository,
    private val router: ScheduleRouter
) : SessionsCallbacks {

    private var view: ScheduleSessionsView? = null

    private val scope = ioScope()

    override fun onSessionClick(session: ContentItem) = router.openSession(session)

    override fun onFilterClick(advertisement: AdvertisementItem) {
        // Only advertisements whose tap action is OPEN_URL are routed; every other action is
        // ignored.
        if (advertisement.actionOnTap == AdvertisementOnTapAction.OPEN_URL)
            router.openAdvertisement(advertisement)
        else
            Unit
    }

    override fun setFavorite(
        session: ContentItem,
        isChecked: Boolean
    ) {
        scope.launch {
            model.reload(session.serverId, isChecked)
        }
    }

    override fun onDateSelected(date: Date) {
        model.selectDate(date)
        view?.scrollToDay(date)
    }

    override fun attachView(view: ScheduleSessionsView) {
        this.view = view
        // The lambda captures the parameter view rather than the field, so it keeps updating that
        // view until onRefresh cancels the collection.
        model
            .sessions
            .onEach { state ->
                view.showLoading()
                // An empty state only hides the loading indicator; sessions are shown only when
                // there are items.
                if (state.items.isEmpty())
                    view.hideLoading()
                else
                    view.showSessions(state)
            }.launchIn(scope)
    }

    override fun onDateChanged(date: Date) = model.scrollToDate(date)

    override fun onRefresh() {
        // The position is read before the view is cleared, since afterwards it can no longer be
        // reached.
        view?.scrollPosition?.let { model.restorePosition(it) }
        view = null
        // Only the children are cancelled: the cached view attaches this presenter again.
        scope.coroutineContext.cancelChildren()
    }
}
