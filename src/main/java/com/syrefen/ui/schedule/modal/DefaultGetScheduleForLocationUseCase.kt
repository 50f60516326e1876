/*
 * Builds a live, sorted agenda with day headers for one location of an event by merging its
 * sessions and advertisements. The default locale and event tags are observed together; each
 * change to either restarts both queries through flatMapLatest and reads the current date again.
 * Equal consecutive lists are dropped before day labels are added.
 */
package com.syrefen.ui.schedule.modal

import android.content.Context
import com.syrefen.data.ScheduleAdvertisementsRepository
import com.syrefen.data.SessionDataSource
import com.syrefen.domain.EventTagSource
import com.syrefen.events.EventLocalesStore
import com.syrefen.ui.schedule.common.view.SessionSubtitleFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.agenda.ListWithHeaders
import app.agenda.AgendaItem
import app.agenda.toAgendaItems

internal class DefaultGetScheduleForLocationUseCase(
    private val eventKey: String,
    private val eventProvider: EventLocalesStore,
    private val scheduleRepository: SessionDataSource,
    private val locationRepository: ScheduleAdvertisementsRepository,
    private val settingsProvider: EventTagSource,
    private val eventDateSource: ServerTimeSource
) : ScheduleSource {

    /**
     * Because flowOn covers everything upstream, the queries, the sorting and the buildDayLabels
     * step all run on the IO dispatcher, not on the collector's.
     */
    override fun observeSchedules(context: Context, eventId: Long, locationId: Long): Flow<ListWithHeaders> {
        return observeSchedulesWithRegion(context, eventId, locationId)
            .map { schedules -> ListWithHeaders(schedules, schedules.buildDayLabels(context)) }
            .flowOn(Dispatchers.IO)
    }

    private fun observeSchedulesWithRegion(
        context: Context,
        eventId: Long,
        locationId: Long
    ): Flow<List<AgendaItem>> {
        val region = eventProvider.observeDefaultLocale(eventId)
        val tagsIds = settingsProvider.observeEventTags(eventId)
        return combine(region, tagsIds) { reg, tags -> Pair(reg, tags) }.flatMapLatest { (reg, tags) ->
            val eventDate = eventDateSource.getCurrentDate(eventId)
            // Nothing is emitted until both the session and advertisement flows have produced a
            // value; after that, an update from either one re-merges the whole list.
            combine(
                scheduleRepository.sessionsByLocation(eventId, reg, eventKey, tags, locationId, eventDate),
                locationRepository.advertisementsForLocation(eventId, reg, tags, locationId, eventDate)
            ) { schedules, slots ->
                // Sessions and advertisements merged, ordered by start, end, type, then title
                (schedules + slots)
                    .sortedWith(compareBy({ it.startDate }, { it.endDate }, { it.sortOrder }, { it.title }))
                    .toAgendaItems(SessionSubtitleFormat.DateRangeFormat(context))
            }
        }.distinctUntilChanged()
    }
}
