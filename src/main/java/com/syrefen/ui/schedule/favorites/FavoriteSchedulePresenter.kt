/*
 * Connects the favorites view, the store and the router. bind stores the view and collects
 * schedule snapshots into it. Session checks are written in the background on the presenter's
 * scope. unbind clears the view and cancels that scope's children.
 */
package com.syrefen.ui.schedule.favorites

import app.agenda.AgendaItem
import com.syrefen.ioScope
import com.syrefen.ui.schedule.common.ScheduleRouter
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class FavoriteSchedulePresenter(
	private val model: FavoriteScheduleStore,
	private val router: ScheduleRouter
) : FavoriteSchedulePresenterContract {

	private var view: FavoriteScheduleViewContract? = null
	private val scope = ioScope()

	override fun openSession(session: AgendaItem.ContentItem) {
		router.openSession(session)
	}

	override fun onSessionChecked(session: AgendaItem.ContentItem, checked: Boolean) {
		scope.launch { model.setFavorite(session.serverId, checked) }
	}

	override fun updateSchedule(schedule: FavoriteScheduleData) {
		// Updates that arrive with no bound view, such as after unbind, are dropped.
		val view = view ?: return
		if (schedule.items.isEmpty()) {
			view.showEmpty()
		} else {
			view.showContent()
		}
	}

	override fun bind(view: FavoriteScheduleViewContract) {
		this.view = view
		model.observeSchedule()
			.onEach {
				view.hideProgress()
				view.showSchedule(it)
			}
			.launchIn(scope)
	}

	override fun unbind() {
		view = null
		// Cancelling the scope's children stops observation and any favorite writes still pending.
		scope.coroutineContext.cancelChildren()
	}
}
