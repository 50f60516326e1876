/*
 * Connects a ModalScheduleModel to a ModalScheduleScreen and a navigator. bind starts collectors
 * on the presenter's own scope that push schedule and title updates into the attached view, and
 * detachView clears the view and cancels them. Taps go to the navigator, and checkbox changes
 * reach the model in a coroutine.
 */
package com.syrefen.ui.schedule.modal

import app.agenda.AgendaItem
import app.agenda.ListWithHeaders
import com.syrefen.db.AdvertisementOnTapAction
import com.syrefen.ioScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class ModalSchedulePresenter(private val model: ModalScheduleModel, private val router: ModalScheduleNavigator) : ModalScheduleListener {

    private val scope = ioScope()
    private var view: ModalScheduleScreen? = null

    private fun renderSchedule(schedule: ListWithHeaders) {
        // Updates arriving after detachView are dropped because view is null by then.
        val screen = view ?: return
        screen.showLoading()
        screen.showSchedule(schedule)
        if (!schedule.items.isEmpty())
            screen.hideLoading()
        else
            screen.showEmpty()
    }

    override fun onItemClicked(session: AgendaItem.ContentItem) = router.openSession(session)

    override fun onFilterSelected(advertisement: AgendaItem.AdvertisementItem) {
        // Only OPEN_URL advertisements navigate; every other tap action is ignored.
        when (advertisement.actionOnTap) {
            AdvertisementOnTapAction.OPEN_URL -> router.openAdvertisement(advertisement)
            else -> { /* DO NOTHING */
            }
        }
    }

    override fun onSessionChecked(session: AgendaItem.ContentItem, isChecked: Boolean) {
        scope.launch {
            model.setSessionChecked(session.serverId, isChecked)
        }
    }

    override fun bind(view: ModalScheduleScreen) {
        this.view = view
        model.observeSchedule().onEach { renderSchedule(it) }.launchIn(scope)
        model.observeTitle().onEach { view.setTitle(it) }.launchIn(scope)
        // Closes the screen once, on the first false value from observeState; take(1) then ends
        // this collector, so close is not called again.
        model.observeState().filter { !it }.take(1).onEach { router.close() }.launchIn(scope)
    }

    override fun detachView() {
        view = null
        // cancelChildren stops the collectors started in bind but keeps the scope itself usable,
        // so a later bind can launch new ones.
        scope.coroutineContext.cancelChildren()
    }
}
