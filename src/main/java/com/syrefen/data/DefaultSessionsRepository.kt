/*
 * Serves session data for events as Kotlin flows plus one suspend lookup, reading SQLDelight
 * queries and resolving locales through the locale store. Most flows observe the event's default
 * locale and re-run a locale-specific query whenever the locale or the table changes, with
 * flatMapLatest cancelling the previous query. The two day-start methods build the event's list of
 * session days, pick one by index, then query the earliest matching session on that date. Results
 * pass through distinctUntilChanged and run on the IO dispatcher.
 */
package com.syrefen.data

import com.syrefen.db.FavoriteSession
import com.syrefen.db.FavoriteType
import com.syrefen.db.SessionDetailsDao
import com.syrefen.db.SessionQueries
import com.syrefen.db.SessionStyle
import com.syrefen.events.EventLocalesStore
import com.syrefen.toStartOfDay
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import java.util.Date

internal class DefaultSessionsRepository(
    private val locales: EventLocalesStore,
    private val sessionQueries: SessionQueries,
    private val sessionDetailsQueries: SessionDetailsDao,
) : SessionsRepository {

    /**
     * The locale is read once per call rather than observed. executeAsOne expects exactly one row,
     * so a session missing in that locale makes the call throw instead of returning a default.
     */
    override suspend fun getSessionStyle(eventId: Long, sessionId: Long): SessionStyle =
        withContext(Dispatchers.IO) {
            val locale = locales.getDefaultLocale(eventId)
            sessionDetailsQueries
                .querySessionStyle(sessionId, eventId, locale)
                .executeAsOne()
        }

    override fun firstReportOfDayStartTime(eventId: Long, dayIndex: Int): Flow<Long> {
        // An index outside the day list emits nothing: with days [D1, D2], dayIndex 2 gives
        // getOrNull null and thus emptyFlow. The distinctUntilChanged after the pick stops a
        // re-query when the day list changes but the chosen date does not. A missing REPORT
        // session maps to 0L.
        return days(eventId)
            .flatMapLatest { days_ ->
                days_.getOrNull(dayIndex)?.let { flowOf(it) } ?: emptyFlow()
            }
            .distinctUntilChanged()
            .flatMapLatest {
                locales.observeDefaultLocale(eventId).flatMapLatest { locale ->
                    sessionQueries.firstSessionOfDayByStyle(eventId, locale, it, SessionStyle.REPORT)
                        .asFlow()
                        .mapToOneOrNull(Dispatchers.IO)
                        .map { it?.time ?: 0L }
                        // 0 stands for "no report on that day"
                        .onEmpty { emit(0L) }
                }
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    /**
     * observeLocales yields pairs of event id and locale, and a favorite survives only if some
     * pair matches both its eventId and locale. With pairs [(1, "en")], a favorite for event 1
     * stored in "de" is dropped. The filter re-runs when either the locale pairs or the favorites
     * table change.
     */
    override fun favoriteSessions(deviceId: String): Flow<List<FavoriteSession>> {
        return locales.observeLocales()
            .flatMapLatest { locales ->
                sessionQueries.favoriteSessionsForDevice(
                    deviceId,
                    FavoriteType.SESSION,
                    SessionStyle.REPORT,
                    SessionStyle.EVENT,
                )
                    .asFlow()
                    .mapToList(Dispatchers.IO)
                    // keep only sessions in the current locale of their event
                    .map { it.filter { locales.any { (id, locale) -> id == it.eventId && locale == it.locale } } }
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    /**
     * Works like firstReportOfDayStartTime but without the style filter, so any session counts. An
     * index past the last day emits nothing.
     */
    override fun firstSessionOfDayStartTime(eventId: Long, dayIndex: Int): Flow<Long> {
        return days(eventId)
            .flatMapLatest { days_ ->
                days_.getOrNull(dayIndex)?.let{ flowOf(it) } ?: emptyFlow()
            }
            .distinctUntilChanged()
            .flatMapLatest {
                locales.observeDefaultLocale(eventId).flatMapLatest { locale ->
                    sessionQueries.firstSessionOfDay(eventId, locale, it)
                        .asFlow()
                        .mapToOneOrNull(Dispatchers.IO)
                        .map { it?.time ?: 0L }
                        // 0 stands for "no session on that day"
                        .onEmpty { emit(0L) }
                }
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    /**
     * mapToOneOrNull emits null when no row matches, and filterNotNull drops it, so the flow stays
     * silent rather than emitting false until the query returns a row.
     */
    override fun isSessionExists(sessionId: Long, locale: String): Flow<Boolean> {
        return sessionDetailsQueries.isSessionExists(sessionId, locale)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    // Distinct start-of-day dates on which the event has sessions.
    private fun days(eventId: Long): Flow<List<Date>> {
        // Several timestamps on one date collapse to a single start-of-day Date. toSet keeps
        // first-seen order, so dayIndex counts days in the query's row order.
        return locales.observeDefaultLocale(eventId)
            .flatMapLatest { locale ->
                sessionQueries.sessionDays(eventId, locale)
                    .asFlow()
                    .mapToList(Dispatchers.IO)
                    .map { it.map(::toStartOfDay).toSet().toList() }
            }
            .distinctUntilChanged()
    }

}
