/*
 * Picks the since-date for schedule queries, letting the event's schedule component choose between
 * currentDate() and the epoch.
 */
package com.syrefen.ui.schedule.modal

import com.syrefen.api.content.entities.findScheduleComponent
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.ui.schedule.endless.sessions.currentDate
import java.util.Date

internal class DefaultGetSinceDateUseCase(
	private val settings: EventSettingsStore,
	private val locales: EventLocalesStore
) : ServerTimeSource {

	override suspend fun getCurrentDate(eventId: Long): Date {
		val locale = locales.getDefaultLocale(eventId)
		val eventSettings = settings.getSettings(eventId, locale)
		val settings = eventSettings.components.findScheduleComponent()?.settings
		// Only an explicit isClub of true gives currentDate(). A missing component, missing
		// settings or false all give Date(0).
		return if (settings?.isClub == true) {
			currentDate()
		} else {
			Date(0)
		}
	}
}
