/*
 * Streams a day-labelled agenda for one tag of an event by merging sessions and advertisements.
 * The event's default locale and tags feed an outer stream, and each new pair restarts an inner
 * stream that fetches a since-date and joins sessions, advertisements and a location id. Repeated
 * equal lists are dropped before day labels are built, and upstream work runs on
 * Dispatchers.Default.
 */
package com.syrefen.ui.schedule.modal

import app.agenda.ListWithHeaders
import app.agenda.toAgendaItems
import android.content.Context
import com.syrefen.data.ScheduleAdvertisementsRepository
import com.syrefen.data.SessionDataSource
import com.syrefen.domain.EventTagSource
import com.syrefen.domain.LocationIdSource
import com.syrefen.events.EventLocalesStore
import com.syrefen.ui.schedule.common.view.SessionSubtitleFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class DefaultGetScheduleForTagUseCase(
	private val languageCode: String,
	private val locales: EventLocalesStore,
	private val scheduleRepository: SessionDataSource,
	private val sessionRepository: ScheduleAdvertisementsRepository,
	private val tagSource: EventTagSource,
	private val sessionSource: LocationIdSource,
	private val sinceDateUseCase: ServerTimeSource
) : ScheduleFlowSource {

	override fun observeScheduleUpdates(
		context: Context,
		eventId: Long,
		tagId: Long
	): Flow<ListWithHeaders> {
		// flatMapLatest cancels the running inner stream whenever locale or tags change, so
		// getCurrentDate is called again and results for the old pair are discarded.
		return combine(
			locales.observeDefaultLocale(eventId),
			tagSource.observeEventTags(eventId),
			transform = ::Pair
		).flatMapLatest { (locale, tags) ->
			val date = sinceDateUseCase.getCurrentDate(eventId)
			// Ties on start date fall back to end date, then sortOrder, then title, so of two
			// items starting at 9:00 the one ending at 9:30 comes first.
			combine(
				scheduleRepository.sessionsByTrack(eventId, locale, languageCode, tags, tagId, date),
				sessionRepository.advertisements(eventId, locale, tags, date),
				sessionSource.observeLocationId(eventId, locale)
			) { sessions, advertisements, locationId ->
				val items = (sessions + advertisements)
					.sortedWith(compareBy({ it.startDate }, { it.endDate }, { it.sortOrder }, { it.title }))
					.toAgendaItems(
						if (locationId > 1) SessionSubtitleFormat.DateAndLocationsFormat(context) else null
					)
				items
			}
		}.distinctUntilChanged()
			.map { items -> ListWithHeaders(items, items.buildDayLabels(context)) }
			.flowOn(Dispatchers.Default)
	}
}
