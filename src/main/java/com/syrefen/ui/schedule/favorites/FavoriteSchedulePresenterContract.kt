/*
 * Actions the favorites view calls on its presenter: session taps and checks, post-render updates,
 * and view binding.
 */
package com.syrefen.ui.schedule.favorites

import app.agenda.AgendaItem

internal interface FavoriteSchedulePresenterContract {
	fun openSession(session: AgendaItem.ContentItem)
	fun onSessionChecked(session: AgendaItem.ContentItem, checked: Boolean)
	fun updateSchedule(schedule: FavoriteScheduleData)
	fun bind(view: FavoriteScheduleViewContract)
	fun unbind()
}
