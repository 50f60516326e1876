/*
 * Turns a text query into a live, grouped agenda for one event. It watches the value from
 * observeDefaultLocale and uses it to run three lookups: session ids, attendee ids matched with a
 * search pattern, and the event's tags. It feeds all three into two searches and merges their
 * items without duplicates. It then sorts the items, turns them into agenda items and adds day
 * labels. Each flatMapLatest drops the previous inner pipeline when its input changes, so stale
 * results are never emitted after a newer locale or lookup result arrives.
 */
package com.syrefen.ui.schedule.search

import app.agenda.ListWithHeaders
import app.agenda.toAgendaItems
import android.content.Context
import com.syrefen.data.ScheduleAdvertisementsRepository
import com.syrefen.data.SessionDataSource
import com.syrefen.db.LocationQueries
import com.syrefen.db.AttendeeDao
import com.syrefen.db.toSearchPattern
import com.syrefen.domain.EventTagSource
import com.syrefen.events.EventLocalesStore
import com.syrefen.ui.schedule.common.view.SessionSubtitleFormat
import com.syrefen.ui.schedule.modal.buildDayLabels
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import schedule.ScheduleItem
import java.util.Date

/**
 * The constructor's locale goes only to searchSessions; every other call gets the locale value
 * emitted for the event.
 */
internal class DefaultGetSearchScheduleUseCase(
    private val locale: String,
    private val eventProvider: EventLocalesStore,
    private val database: AttendeeDao,
    private val sessionQueries: LocationQueries,
    private val domainRepository: EventTagSource,
    private val dataSource: SessionDataSource,
    private val scheduleDataSource: ScheduleAdvertisementsRepository
) : ScheduleSearchSource {

    /**
     * Nothing is emitted until the locale flow and all three lookup flows have emitted at least
     * once. The whole upstream chain runs on Dispatchers.IO because flowOn is the last operator.
     */
    override fun searchSchedule(
        context: Context,
        eventId: Long,
        query: String,
        since: Date
    ): Flow<ListWithHeaders> =
        eventProvider.observeDefaultLocale(eventId)
            .flatMapLatest {
                // Each lookup list passes through distinctUntilChanged, so a database change that
                // leaves a list the same does not restart both searches. The searches' results are
                // joined with plus and then distinct, so an item found by both searches appears
                // once.
                combine(
                    sessionQueries.findIdByServerIdAndLocale(eventId, it, query)
                        .asFlow()
                        .mapToList(Dispatchers.IO)
                        .distinctUntilChanged(),
                    database.searchAttendeeIds(query.toSearchPattern(), eventId, it)
                        .asFlow()
                        .mapToList(Dispatchers.IO)
                        .distinctUntilChanged(),
                    domainRepository.observeEventTags(eventId)
                ) { a, b, c -> Triple(a, b, c) }
                    .flatMapLatest { (sessionIds, attendeeIds, tagIds) ->
                        dataSource
                            .searchSessions(
                                eventId,
                                it,
                                locale,
                                query,
                                tagIds,
                                sessionIds,
                                attendeeIds,
                                since
                            )
                            .combine(
                                scheduleDataSource.search(
                                    eventId,
                                    it,
                                    query,
                                    tagIds,
                                    sessionIds,
                                    since
                                )
                            ) { sessions, schedules ->
                                (sessions + schedules).distinct()
                            }
                            .map { sessions ->
                                sessions.sortedWith(compareBy(ScheduleItem::startDate,
                                    ScheduleItem::endDate,
                                    ScheduleItem::location,
                                    ScheduleItem::title))
                            }
                            .map {
                                // Items arrive ordered by start, then end, location and title. For
                                // example, two items that both start at 9:00 and end at 10:00 and
                                // 9:30 are ordered 9:30 first.
                                it.toAgendaItems(SessionSubtitleFormat.DateAndLocationsFormat(context))
                            }
                            .distinctUntilChanged()
                            .map {
                                // Day labels are built from the same agenda list they label. This
                                // step runs only when the agenda list differs from the previous
                                // one.
                                ListWithHeaders(it, it.buildDayLabels(context))
                            }
                    }
            }
            .flowOn(Dispatchers.IO)
}
