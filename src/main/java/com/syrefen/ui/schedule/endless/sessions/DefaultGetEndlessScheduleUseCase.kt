/*
 * Builds one observable stream of the endless schedule list for an event, merging sessions and
 * advertisements into sorted agenda items, together with a theme and a saved scroll position. Each
 * new pair of default locale and tag ids cancels and restarts the inner chain. In that chain, the
 * settings give the theme and whether the schedule component enables filtering, and the filter
 * counts then narrow that flag. The flag chooses between filtered and unfiltered session queries.
 * Everything upstream of flowOn runs on the IO dispatcher.
 */
package com.syrefen.ui.schedule.endless.sessions

import android.content.Context
import com.syrefen.Theme
import com.syrefen.api.content.entities.findScheduleComponent
import com.syrefen.data.ScheduleAdvertisementsRepository
import com.syrefen.data.SessionDataSource
import com.syrefen.domain.EventSource
import com.syrefen.domain.EventTagSource
import com.syrefen.domain.FavoritesDomain
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.ui.schedule.common.view.SessionSubtitleFormat
import com.syrefen.ui.schedule.regular.sessions.RegularScheduleSessionsPresenter
import schedule.PositionStore
import app.agenda.toAgendaItems
import kotlin.comparisons.compareBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The constructor's locale is kept apart from the event's default locale, and session queries
 * receive both as separate arguments.
 */
internal class DefaultGetEndlessScheduleUseCase internal constructor(
    private val locale: String,
    private val eventRepository: EventLocalesStore,
    private val groupRepository: EventTagSource,
    private val sessionRepository: SessionDataSource,
    private val bookmarkRepository: ScheduleAdvertisementsRepository,
    private val filterRepository: EventSource,
    private val eventSettingsRepository: FavoritesDomain,
    private val eventInfoRepository: EventSettingsStore,
    private val statisticsRepository: PositionStore
) : SessionsDataSource {

    /**
     * The context is captured in every emitted SessionListState and in its subtitle format, so it
     * stays referenced for as long as the flow is collected.
     */
    override fun observeSessions(context: Context, eventId: Long): Flow<SessionListState> {
        // combine emits nothing until both the default locale and the tag ids have emitted at
        // least once; after that, each flatMapLatest stage drops its previous inner flow when new
        // input arrives.
        return eventRepository.observeDefaultLocale(eventId)
            .combine(groupRepository.observeEventTags(eventId)) { eventLocale, tagIds -> eventLocale to tagIds }
            .flatMapLatest { (locale, tagIds) ->
                eventInfoRepository.observeSettings(eventId, locale).map { settings ->
                    ScheduleSettings(
                        settings.branding?.theme ?: Theme.LIGHT,
                        settings.components
                            .findScheduleComponent()
                            ?.settings
                            ?.isFilterEnabled == true
                    )
                }
                    .distinctUntilChanged()
                    .combine(filterRepository.observeEvent(eventId, locale)) { (theme, hasFilters), filter ->
                        ScheduleSettings(
                            theme,
                            hasFilters
                                    && filter.totalCount > filter.visibleCount
                                    && filter.visibleCount > 0
                        )
                    }
                    .flatMapLatest { (theme, hasFilters) ->
                        val dateFlow = RegularScheduleSessionsPresenter.sinceDate()
                        // Filtering applies only when the schedule component enables it, visibleCount
                        // is above zero and totalCount exceeds visibleCount. For example, visibleCount 1
                        // and totalCount 3 enable it, while visibleCount 0 disables it.
                        val sessionsFlow = if (hasFilters) {
                            // Empty id lists are filtered out, so an empty selection never reaches
                            // the query. The last filtered result keeps emitting, or nothing is
                            // emitted if no non-empty list has arrived yet.
                            val filterFlow = eventSettingsRepository.observeTagIds(eventId, locale)
                                .filter { it.isNotEmpty() }
                                .flatMapLatest { sessionIds ->
                                    sessionRepository
                                        .filteredSessions(eventId, locale, this@DefaultGetEndlessScheduleUseCase.locale, tagIds, sessionIds, dateFlow)
                                }
                            filterFlow
                        } else {
                            // The unfiltered query takes the same arguments minus the selected
                            // ids. The same dateFlow, obtained once per restart of this inner
                            // chain, is shared with the advertisement query below.
                            sessionRepository.sessions(
                                eventId,
                                locale,
                                this@DefaultGetEndlessScheduleUseCase.locale,
                                tagIds,
                                dateFlow
                            )
                        }
                        // Output waits for the first emission of both sessions and advertisements.
                        // The merged list is sorted by start date, then end date, then sort order,
                        // then title, so two items that both start at 10:00 are ordered by which
                        // ends first. Position, offset and state time are read once per emission
                        // rather than observed, so a change there shows only when sessions or
                        // advertisements re-emit.
                        sessionsFlow
                            .combine(
                                bookmarkRepository.advertisements(eventId, locale, tagIds, dateFlow)
                            ) { sessions, advertisements ->
                                SessionListState(
                                    context,
                                    theme,
                                    (sessions + advertisements)
                                        .sortedWith(compareBy({ it.startDate }, { it.endDate }, { it.sortOrder }, { it.title }))
                                        .toAgendaItems(
                                            SessionSubtitleFormat.DateAndLocationsFormat(context)
                                        ),
                                    ScheduleSessionsView.SchedulePosition(
                                        statisticsRepository.getEndlessPosition(eventId),
                                        statisticsRepository.getEndlessOffset(eventId),
                                        statisticsRepository.getEndlessStateTime(eventId)
                                    )
                                )
                            }
                    }
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Being a data class, this lets distinctUntilChanged compare theme and filter flag by value,
     * so settings changes to other fields do not restart the session queries. It also allows the
     * destructuring used in the lambdas above.
     */
    private data class ScheduleSettings(
        val theme: Theme,
        val hasFilters: Boolean
    )
}
