/*
 * Builds the per-day view state for one event's regular schedule: agenda rows, day tabs and
 * location chips. clear() starts two coroutines in the model's scope. The first copies the
 * debounced schedule source into scheduleFlow. The second combines each new schedule with
 * refreshTrigger and passes it through toDaySchedule into daySelectionFlow. The days, locations
 * and sessions flows all read that one replayed flow. selectDay and selectLocation write to the
 * PositionStore and then ping refreshTrigger, so the last schedule is rebuilt with the stored
 * choice.
 */
package com.syrefen.ui.schedule.regular.sessions

import android.content.Context
import analytics.AnalyticsEvents
import app.agenda.AgendaItem
import app.agenda.ListWithHeaders
import app.agenda.toAgendaItems
import schedule.PositionStore
import resources.R
import com.syrefen.db.ScheduleLocation
import com.syrefen.domain.FavouriteStore
import com.syrefen.domain.FavouritesWriter
import com.syrefen.mainScope
import com.syrefen.toEndOfDay
import com.syrefen.toStartOfDay
import com.syrefen.ui.schedule.common.data.LocationMode
import com.syrefen.ui.schedule.common.view.SessionSubtitleFormat
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date

internal class RegularScheduleSessionsModel(
    private val context: Context,
    private val eventId: Long,
) : SessionsModel, KoinComponent {
    private val favoritesUseCase: FavouriteStore by inject()
    private val scheduleStore: PositionStore by inject()
    private val scheduleSource: GetRegularScheduleUseCase by inject()
    private val bookmarksUseCase: FavouritesWriter by inject()
    private val timeSource: AnalyticsEvents by inject()

    /**
     * Holds the latest loaded schedule; replay keeps it for the filtering collector started after
     * it.
     */
    private val scheduleFlow = MutableSharedFlow<RegularSchedule>(replay = 1)

    /**
     * Holds the last built view state so each public flow gets it on subscription.
     */
    private val daySelectionFlow = MutableSharedFlow<Schedule>(replay = 1)
    /**
     * Seeded with Unit so combine can emit as soon as the first schedule arrives, without waiting
     * for a selection.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }

    private val scope = mainScope()

    /**
     * Keeps the stored date if some day matches it. Otherwise it falls back to today's day, or
     * else the first day, and stores that choice. For example, if the stored date is gone and no
     * day is today, days[0].date is saved and returned. An empty list returns the stored date
     * untouched.
     */
    private fun resolveDate(days: List<RegularSchedule.Day>): Date {
        val selectedDate = scheduleStore.getSelectedDate(eventId)
        return when {
            days.isEmpty() -> selectedDate
            days.any { it.date == selectedDate } -> selectedDate
            else -> days.map { it.date }.let { dates ->
                findNearestDate(dates) ?: dates.first()
            }.also {
                scheduleStore.setSelectedDate(eventId, it)
            }
        }
    }

    /**
     * Keeps the stored location if any location has that serverId. Otherwise it resets to -2 and
     * stores it, so a stored id 9 with locations 3 and 5 becomes -2. An empty list leaves the
     * stored value alone.
     */
    private fun resolveLocation(items: List<ScheduleLocation>): Long {
        val id = scheduleStore.getSelectedLocation(eventId)
        return when {
            items.isEmpty() -> id
            items.any { it.serverId == id } -> id
            // -2 stands for "all locations"
            else -> (-2L).also {
                scheduleStore.setSelectedLocation(eventId, it)
            }
        }
    }

    /**
     * A schedule of at most one day gets no day tabs. The short-format flag counts all days,
     * including those that the filter then drops for having no items.
     */
    private fun toDays(schedule: RegularSchedule, currentDate: Date): List<DayItem> {
        if (schedule.totalDays <= 1) {
            return emptyList()
        }
        val shortForm = schedule.days.size > 3
        return schedule.days.filter { it.items.isNotEmpty() }.map {
            DayItem(
                date = it.date,
                isSelected = it.date == currentDate,
                useShortFormat = shortForm,
                displayMonths = schedule.hasDayGaps
            )
        }
    }

    /**
     * Location chips are left out in single-location mode, with no locations, with exactly one
     * location overall, or when filters are active. Otherwise the synthetic "all" chip (-2) comes
     * first, then one chip per location in the given order.
     */
    private fun toLocations(
        locations: List<ScheduleLocation>,
        selectedLocation: Long,
        schedule: RegularSchedule
    ): List<LocationItem> {
        return when {
            schedule.locationMode == LocationMode.SINGLE -> emptyList()
            locations.isEmpty() -> emptyList()
            schedule.totalLocations == 1L -> emptyList()
            schedule.hasFilters -> emptyList()
            else -> buildList {
                val isForAll = selectedLocation == -2L
                add(
                    LocationItem(
                        serverId = -2L,
                        name = context.getString(R.string.schedule_all_locations),
                        isSelected = isForAll,
                    )
                )
                locations.mapTo(this) {
                    LocationItem(
                        serverId = it.serverId,
                        name = it.name,
                        isSelected = it.serverId == selectedLocation
                    )
                }
            }
        }
    }

    /**
     * A null day gives an empty list.
     */
    private fun toScheduleItems(
        schedule: RegularSchedule,
        day: RegularSchedule.Day?,
        selectedLocation: Long,
    ): List<AgendaItem> {
        if (day == null) {
            return emptyList()
        }
        // Locations go into the subtitle unless a single hall is already selected
        val showLocations = schedule.locationMode == LocationMode.SINGLE ||
                schedule.hasFilters ||
                selectedLocation == -2L ||
                (selectedLocation != -2L && schedule.totalLocations == 1L)
        // Rows are narrowed only in HALLS mode without filters and with a specific hall. For
        // example, with hall 7 selected, only items listing location 7 remain, and no subtitle is
        // shown unless there is just one location.
        val items = when {
            schedule.locationMode == LocationMode.HALLS &&
                    !schedule.hasFilters &&
                    selectedLocation != -2L -> {
                day.items.filter {
                    it.locations.any { location -> location.serverId == selectedLocation }
                }
            }

            else -> day.items
        }
        return items.toAgendaItems(
            when {
                showLocations -> SessionSubtitleFormat.Locations()
                else -> null
            }
        )
    }

    /**
     * Returns the first date that falls inside today's start-of-day to end-of-day bounds, or null.
     */
    private fun findNearestDate(days: List<Date>): Date? {
        val now = Date()
        val afterStart = now.toStartOfDay()
        val beforeEnd = now.toEndOfDay()
        return days.find { it >= afterStart && it <= beforeEnd }
    }

    /**
     * Runs on IO. The day falls back to the first day when the resolved date has no match. The
     * location is resolved against only that day's deduplicated locations.
     */
    suspend fun toDaySchedule(schedule: RegularSchedule): Schedule = withContext(Dispatchers.IO) {
        val currentDate = resolveDate(schedule.days)
        val selectedDay = schedule.days.find { it.date == currentDate } ?: schedule.days.firstOrNull()
        val dayLocations = selectedDay?.collectSessions() ?: emptyList()
        val locationId = resolveLocation(dayLocations)

        // The three parts are built concurrently as children of this withContext scope, and each
        // is awaited before the result is assembled.
        val scheduleItems = async {
            toScheduleItems(schedule, selectedDay, locationId)
        }
        val daysItems = async {
            toDays(schedule, currentDate)
        }
        val locationItems = async {
            toLocations(dayLocations, locationId, schedule)
        }

        val scheduleData = scheduleItems.await()
        // Layouts are built from the same finished row list, using the schedule's theme.
        val layouts = scheduleItems.await().createLayouts(
            context,
            schedule.theme
        )

        val result = Schedule(
            scheduleData = ListWithHeaders(
                scheduleData,
                layouts
            ),
            days = daysItems.await(),
            locations = locationItems.await()
        )
        result
    }

    override fun clear() {
        scope.launch {
            // Debounce waits 200 ms, so bursts of source updates reach scheduleFlow only once
            // things go quiet.
            scheduleSource.getSchedule(
                eventId
            ).debounce(200L).flowOn(Dispatchers.IO).collect {
                scheduleFlow.emit(it)
            }
        }

        // Skips the value already replayed when collection starts
        flow {
            var skip = scheduleFlow.replayCache.isNotEmpty()
            scheduleFlow.collect {
                if (skip) {
                    skip = false
                } else {
                    emit(it)
                }
            }
        }.distinctUntilChanged().combine(refreshTrigger) { schedule, _ ->
            schedule
        }.map {
            toDaySchedule(it)
        }.flowOn(Dispatchers.IO).onEach { schedule ->
            daySelectionFlow.emit(schedule)
        }.launchIn(scope)
    }

    /**
     * Always writes the favourite flag. addFavourite is called only when favorite is true, so
     * un-favouriting never reaches bookmarksUseCase.
     */
    override suspend fun setLocationSelected(sessionId: Long, favorite: Boolean) =
        withContext(Dispatchers.IO) {
            favoritesUseCase.setFavourite(eventId, sessionId, favorite)
            if (favorite) {
                bookmarksUseCase.addFavourite(context, eventId, sessionId)
            }
        }

    override val filters: AnalyticsEvents
        get() = timeSource

    override val days: Flow<List<DayItem>>
        get() = daySelectionFlow.map { it.days }.distinctUntilChanged()

    /**
     * The store is written before the trigger fires, so toDaySchedule reads the new date through
     * resolveDate.
     */
    override fun selectDay(date: Date) {
        scheduleStore.setSelectedDate(eventId, date)
        refreshTrigger.tryEmit(Unit)
    }

    override val locations: Flow<List<LocationItem>>
        get() = daySelectionFlow.map { it.locations }.distinctUntilChanged()

    override val sessions: Flow<ListWithHeaders>
        get() = daySelectionFlow.map { it.scheduleData }.distinctUntilChanged()

    /**
     * Same order as selectDay: the stored id is picked up by resolveLocation on the rebuild.
     */
    override fun selectLocation(id: Long) {
        scheduleStore.setSelectedLocation(eventId, id)
        refreshTrigger.tryEmit(Unit)
    }

    override fun onDestroy() {
        // Cancels both collections started in bind; the scope stays usable for the next bind.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * One rebuilt state; the public flows map out its fields and drop repeats.
     */
    data class Schedule(
        val scheduleData: ListWithHeaders,
        val days: List<DayItem>,
        val locations: List<LocationItem>,
    )

    /**
     * Flattens the locations of every item on this day.
     */
    private fun RegularSchedule.Day.collectSessions(): List<ScheduleLocation> {
        val result = mutableListOf<ScheduleLocation>()
        for (item in items) {
            result.addAll(item.locations)
        }
        val addedIds = mutableSetOf<Long>()
        /**
         * Set.add returns false for an id already seen, so only the first entry per serverId is
         * kept, in its original order.
         */
        return result.filter {
            addedIds.add(it.serverId)
        }.sortedWith(
            NameComparator()
        )
    }

    /**
     * Orders locations by their position field through compareValues, not by name.
     */
    class NameComparator : Comparator<ScheduleLocation> {
        override fun compare(a: ScheduleLocation, b: ScheduleLocation): Int {
            return compareValues(a.position, b.position)
        }
    }
}
