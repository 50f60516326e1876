/*
 * Builds a stream of favorite-schedule screen data for one event. The event's default locale and
 * its tags are combined first. Each new pair restarts, through flatMapLatest, an inner combination
 * of upcoming sessions, a count from the favorite source and the branding theme. Every inner
 * emission sorts the sessions, turns them into agenda items, and packs them with the theme, day
 * headers and layouts. All upstream work runs on the IO dispatcher.
 */
package com.syrefen.ui.schedule.favorites

import android.content.Context
import com.syrefen.Theme
import com.syrefen.data.SessionDataSource
import com.syrefen.domain.EventTagSource
import com.syrefen.domain.FavoriteSource
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.ui.schedule.common.view.SessionSubtitleFormat
import com.syrefen.ui.schedule.modal.ServerTimeSource
import com.syrefen.ui.schedule.regular.sessions.createLayouts
import schedule.ScheduleItem
import app.agenda.toAgendaItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Holds the sources it reads; favoritesKey is passed unchanged to the session query.
 */
internal class DefaultGetFavoriteScheduleUseCase(
    private val favoritesKey: String,
    private val favoriteEvents: EventLocalesStore,
    private val scheduleRepository: EventTagSource,
    private val sessionDataSource: SessionDataSource,
    private val favoriteSource: FavoriteSource,
    private val eventSettingsSource: EventSettingsStore,
    private val scheduleDateProvider: ServerTimeSource,
) : GetFavoriteScheduleUseCase {

    override fun schedule(
        context: Context,
        eventId: Long,
    ): Flow<FavoriteScheduleData> =
        combine(
            favoriteEvents.observeDefaultLocale(eventId),
            scheduleRepository.observeEventTags(eventId),
            transform = ::Pair,
        )
            .flatMapLatest { (locale, tags) ->
                val date = scheduleDateProvider.getCurrentDate(eventId)
                // The date is read once per locale and tags pair, so it only changes when either
                // of those emits again.
                val sessions = sessionDataSource.upcomingSessions(
                    eventId,
                    locale,
                    favoritesKey,
                    tags,
                    date,
                )
                val locations = favoriteSource.observeIds(eventId, locale, tags)
                // A missing branding falls back to the light theme, and distinctUntilChanged drops
                // repeats so settings changes that leave the theme alone trigger no rebuild.
                val theme = eventSettingsSource
                    .observeSettings(eventId, locale)
                    .map { it.branding?.theme ?: Theme.LIGHT }
                    .distinctUntilChanged()

                // Sessions sort by start, then end, then location, then title; two sessions
                // starting at 9:00 that end at 10:00 and 9:30 come out with the 9:30 one first.
                combine(
                    sessions,
                    locations,
                    theme,
                    transform = { sessionList, locationsCount, selTheme ->
                        val items = sessionList
                            .sortedWith(
                                comparator = compareBy(
                                    ScheduleItem.SessionItem::startDate,
                                    ScheduleItem.SessionItem::endDate,
                                    ScheduleItem.SessionItem::location,
                                    ScheduleItem.SessionItem::title,
                                ),
                            )
                            .toAgendaItems(
                                if (locationsCount > 1) {
                                    // Location subtitles are used only when the count is above
                                    // one; with zero or one, null is passed instead.
                                    SessionSubtitleFormat.Locations()
                                } else {
                                    null
                                }
                            )
                        FavoriteScheduleData(
                            items,
                            selTheme,
                            items.createDayHeaders(context, selTheme),
                            items.createLayouts(context, selTheme),
                        )
                    }
                )
            }
            .flowOn(Dispatchers.IO)
}
