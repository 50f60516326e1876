/*
 * Drives a screen for editing per-day meeting availability: it loads days and their time ranges
 * from the meetings API into a shared MeetingIntervalsScope, turns that scope plus the profile's
 * configured flag into list items, and sends the edited ranges back. start() collects a pipeline
 * keyed on the selected day id, and every run of it emits day items, then interval items, then a
 * DismissEvent. onDone() fetches data until one attempt succeeds. The selected day, the default
 * day id and the loaded flag are shared by these calls, and validate, discardChanges and isSaving
 * read the same scope; outcomes reach the screen as events on one replaying shared flow.
 */
package com.syrefen.meetings.ui.intervals

import com.syrefen.api.MeetingApi
import com.syrefen.api.exception.ApiException
import com.syrefen.api.mobile.entities.operations.MeetingDayInterval
import com.syrefen.api.mobile.entities.operations.MeetingDaysIntervals
import com.syrefen.api.mobile.entities.operations.MeetingDaysIntervalsRequest
import com.syrefen.meetings.data.MeetingsTimeSettingsDao
import com.syrefen.meetings.ui.MeetingIntervalsScope
import com.syrefen.meetings.ui.MeetingIntervalsScope.Day
import com.syrefen.meetings.ui.MeetingIntervalsScope.Interval
import com.syrefen.mainScope
import com.syrefen.notifications.NotificationDispatcher
import com.syrefen.notifications.hash
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.toStartOfDay
import com.brarotix.adapter.ModularItem
import analytics.AnalyticsEvents
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.meetings.time.mergeRanges
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.CancellationException

/**
 * Collaborators come from Koin through inject, so each one is resolved lazily the first time it is
 * used.
 */
internal class MeetingsIntervalsSettingsModel(
    private val eventId: Long,
    private val intervals: MeetingIntervalsScope,
) : IntervalsModel, KoinComponent {

    companion object

    private val profileRepository by inject<ProfileRepository>()
    private val settingsDao by inject<MeetingsTimeSettingsDao>()
    private val meetingsApi by inject<MeetingApi>()
    private val notificationsManager by inject<NotificationDispatcher>()
    private val progressHandler by inject<AnalyticsEvents>()

    /**
     * Set only after a load attempt finishes without throwing, so a failed attempt lets the next
     * onDone() try again.
     */
    private var loaded = false
    /**
     * Fixed to the first day ever selected and never reset; validate and discardChanges treat that
     * day as the template for the others.
     */
    private var defaultDayId: Long? = null
    /**
     * Starts at -1, which matches no day, so no day is marked selected until selectDefaultDay or
     * setInterval sets a real id.
     */
    private val selectedDayIdState = MutableStateFlow(-1L)

    /**
     * Replay of 1 means a collector that subscribes late still receives the most recent event.
     */
    private val stateEvents = MutableSharedFlow<IntervalsSettingsEvent>(1)
    /**
     * Both item flows replay their last list, so a re-subscribing screen gets the current rows at
     * once.
     */
    private val dayItems = MutableSharedFlow<List<ModularItem>>(1)
    private val intervalItems = MutableSharedFlow<List<ModularItem>>(1)
    private val scope = mainScope()

    /**
     * Picks the selected day in this order: the day already selected, else the day whose start
     * falls on today after toStartOfDay, else the first day. An empty list is returned unchanged
     * and selects nothing.
     */
    private fun selectDefaultDay(items: List<Day>): List<Day> {
        if (items.isEmpty()) {
            return items
        }

        val now = Date().toStartOfDay()
        val selectedDay = items.firstOrNull { it.id == selectedDayIdState.value } ?: items.firstOrNull {
            it.startTime.toStartOfDay() == now
        } ?: items.first()

        // Writing the state here makes flatMapLatest in start() restart the combine with the
        // chosen id, for example going from -1 to the first day's id.
        selectedDayIdState.value = selectedDay.id

        if (defaultDayId == null) {
            defaultDayId = selectedDay.id
        }

        return items
    }

    /**
     * True only for exactly one interval spanning the whole day, from its start time to its end
     * time; two intervals that together cover the day do not match.
     */
    private fun List<Interval>.matchesSingleInterval(day: Day) = size == 1 &&
            this[0].start == day.startTime &&
            this[0].end == day.endTime

    // Compares only the hour and minute, in GMT
    private fun Date.isAfterTimeOfDay(another: Date): Boolean {
        val cal = getInstance(TimeZone.getTimeZone("GMT"))
        cal.time = this
        val anotherCal = getInstance(TimeZone.getTimeZone("GMT"))
        anotherCal.time = another
        val thisHour = cal[HOUR_OF_DAY]
        val anotherHour = anotherCal[HOUR_OF_DAY]
        val thisMinute = cal[MINUTE]
        val anotherMinute = anotherCal[MINUTE]
        // Example: 10:30 against 10:15 gives true, 10:15 against 10:15 gives false, and the date
        // part is ignored.
        return thisHour > anotherHour || thisHour == anotherHour && thisMinute > anotherMinute
    }


    private suspend fun loadData() {
        val availability = meetingsApi.getAvailability()

        // When meetings are unavailable it emits ApplyEvent and returns without touching the
        // scope, and onDone still marks the load as done.
        if (!availability.meetingsAvailable) {
            stateEvents.emit(IntervalsSettingsEvent.ApplyEvent)
            return
        }

        // Data that is already complete is kept as it is, so local edits are not overwritten by a
        // new fetch.
        if (!intervals.isIncomplete) {
            return
        }

        val efId = profileRepository.getProfileId(eventId)
        val meetingsDays = meetingsApi.getDayIntervals(efId)
        val newDays = mutableListOf<Day>()
        val newIntervals = mutableMapOf<Long, List<Interval>>()

        // Days with no id, start or end are skipped, and so is any range with no start or end; a
        // day whose ranges are all skipped still gets an entry with no intervals.
        meetingsDays.forEach { meetingsDay ->
            val dayId = meetingsDay.id ?: return@forEach
            val startDayTime = meetingsDay.startDayTime ?: return@forEach
            val endDayTime = meetingsDay.endDayTime ?: return@forEach

            val day = Day(
                id = dayId,
                startTime = startDayTime,
                endTime = endDayTime,
            )

            val intervals = mutableListOf<Interval>()

            meetingsDay.getAvailableTimeRanges().forEach { time ->
                val startTime = time.startTime ?: return@forEach

                val endTime = time.endTime ?: return@forEach

                intervals += Interval(startTime, endTime)
            }

            newDays += day
            newIntervals[day.id] = intervals.mergeRanges()
        }

        // Days and intervals are written only after the whole response is parsed, so a failure
        // midway leaves the scope unchanged.
        intervals.days = newDays
        intervals.intervals = newIntervals
    }

    override fun start() {
        // Each new selected id cancels the previous combine and builds a new one, so the rows
        // always reflect the current selection.
        selectedDayIdState
            .flatMapLatest { selectedDayId ->

                combine(
                    intervals.daysFlow.filterNotNull().map(::selectDefaultDay),
                    intervals.intervalsFlow.filterNotNull(),
                    profileRepository.observeProfileId(eventId).flatMapLatest { efId ->
                        settingsDao.observeSettings(efId).map { it?.isConfigured ?: false }
                    }
                ) { days, intervals, isConfigured ->

                    val dayItems = mutableListOf<DayItem>()
                    val intervalItems = mutableListOf<ModularItem>()

                    days.forEach { day ->
                        val dayIntervals = intervals[day.id].orEmpty()
                        // Order matters: an empty day is EMPTY first, and a whole-day single
                        // interval is DEFAULT_FULL only while the profile is not configured,
                        // otherwise FULL; anything else is CUSTOM.
                        val status = when {
                            dayIntervals.isEmpty() -> {
                                MeetingsIntervalsSettings.Status.EMPTY
                            }
                            !isConfigured && dayIntervals.matchesSingleInterval(day) -> {
                                MeetingsIntervalsSettings.Status.DEFAULT_FULL
                            }
                            dayIntervals.matchesSingleInterval(day) -> {
                                MeetingsIntervalsSettings.Status.FULL
                            }
                            else -> {
                                MeetingsIntervalsSettings.Status.CUSTOM
                            }
                        }

                        dayItems += DayItem(
                            day.id,
                            day.startTime,
                            status,
                            day.id == selectedDayId
                        )

                        // Only the selected day adds rows to the interval list: a header, a hint
                        // for EMPTY or DEFAULT_FULL, one row per interval, and a spacer unless the
                        // day is fully covered.
                        if (day.id == selectedDayId) {

                            intervalItems += HeaderItem(status)

                            if (status == MeetingsIntervalsSettings.Status.EMPTY ||
                                status == MeetingsIntervalsSettings.Status.DEFAULT_FULL
                            ) {
                                intervalItems += HintItem(status)
                            }

                            intervalItems += dayIntervals.map {
                                IntervalItem(
                                    dayId = selectedDayId,
                                    start = it.start,
                                    end = it.end,
                                )
                            }

                            if (status != MeetingsIntervalsSettings.Status.FULL &&
                                status != MeetingsIntervalsSettings.Status.DEFAULT_FULL
                            ) {
                                intervalItems += SpacerItem
                            }
                        }
                    }

                    dayItems to intervalItems
                }
            }
            .onEach { (days, intervals) ->

                dayItems.emit(days)
                // Days are emitted before intervals, and the DismissEvent follows both on every
                // recomputation.
                intervalItems.emit(intervals)

                stateEvents.emit(IntervalsSettingsEvent.DismissEvent)

            }.launchIn(scope)
    }

    override fun events(): Flow<IntervalsSettingsEvent> = stateEvents.asSharedFlow()

    override fun daysFlow(): Flow<List<ModularItem>> = dayItems.asSharedFlow()

    override fun onSaveClicked() {
        progressHandler.meetingsAddTimeIntervalTapped()
    }

    override suspend fun saveIntervals() {
        withContext(IO) {

            // BackEvent is sent before any saving work starts.
            stateEvents.emit(IntervalsSettingsEvent.BackEvent)

            try {
                // Missing days throw here, and the Throwable branch below turns that into
                // CancelEvent.
                val days = intervals.days ?: error("Can't save intervals")
                val intervalsMap = intervals.intervals

                // Days with no entry in the intervals map are left out of the request, while days
                // whose list is empty are sent with no ranges.
                val daysIntervals = days.mapNotNull { day ->
                    intervalsMap?.get(day.id)?.let { intervals ->
                        MeetingDaysIntervals(
                            id = day.id,
                            availableTimeRanges = intervals.map { interval ->
                                MeetingDayInterval(
                                    startTime = interval.start,
                                    endTime = interval.end,
                                )
                            }
                        )
                    }
                }

                val request = MeetingDaysIntervalsRequest(daysIntervals)
                // The notifications are cancelled and the configured flag is set only after the
                // API call returns, so a failed request changes neither.
                meetingsApi.setDayIntervals(request)
                val efId = profileRepository.getProfileId(eventId)
                notificationsManager.cancelTags(listOf(hash(eventId, efId)))
                settingsDao.setSettingsConfigured(efId, true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                stateEvents.emit(CancelEvent)
            }
        }
    }

    override fun clearSelection() {
        progressHandler.meetingsTimeForMeetingsSaved()
    }

    override fun resume() {
        // Cancels every coroutine launched in scope, including the collector started by start()
        // and any load still running from onDone().
        scope.coroutineContext.cancelChildren()
    }

    override fun pause() {
        progressHandler.meetingsEditTimeIntervalTapped()
    }

    override fun destroy() {
        progressHandler.meetingsDayTapped()
    }

    override fun setInterval(day: DayItem) {
        // Changing the selection rebuilds both item lists through the flatMapLatest pipeline in
        // start().
        selectedDayIdState.value = day.id
    }

    override fun hasChanges(): Boolean = intervals.hasIntervalChanges

    // Copies the default day's intervals to every other day, keeping each day's own date
    override suspend fun discardChanges() {
        withContext(IO) {
            val intervalsMap = intervals.intervals ?: return@withContext
            // Returns without changes when no default day has been chosen yet or that day has no
            // intervals.
            val monday = defaultDayId?.let(intervalsMap::get) ?: return@withContext
            val newIntervals = intervals.days?.associate { day ->
                if (defaultDayId == null || day.id != defaultDayId) {
                    val data = monday.map {
                        // Each copied interval keeps its hour and minute from the template but
                        // takes its year, month and day from the target day's start, all in GMT;
                        // for example 09:00 to 12:00 copied to a day starting on the 14th becomes
                        // 09:00 to 12:00 on the 14th.
                        val cal = getInstance(TimeZone.getTimeZone("GMT"))
                        cal.time = day.startTime
                        val day2 = cal[DAY_OF_MONTH]
                        val month = cal[MONTH]
                        val year = cal[YEAR]

                        val cal2 = getInstance(TimeZone.getTimeZone("GMT"))
                        cal2.time = it.start
                        cal2[DAY_OF_MONTH] = day2
                        cal2[MONTH] = month
                        cal2[YEAR] = year
                        val cal3 = getInstance(TimeZone.getTimeZone("GMT"))
                        cal3.time = it.end
                        cal3[DAY_OF_MONTH] = day2
                        cal3[MONTH] = month
                        cal3[YEAR] = year
                        Interval(
                            start = cal2.time,
                            end = cal3.time,
                        )
                    }
                    day.id to data
                } else {
                    day.id to monday
                }
            }
            // If the scope has no days, the map is replaced with an empty one.
            intervals.intervals = newIntervals.orEmpty()
        }
    }

    override suspend fun canLeave(): Boolean {
        return withContext(IO) {
            val efId = profileRepository.getProfileId(eventId)
            // A profile id of -1 counts as not configured, so leaving is refused.
            if (efId == -1L) {
                false
            } else {
                settingsDao.getSettings(efId)?.isConfigured ?: false
            }
        }
    }

    override fun intervalsFlow(): Flow<List<ModularItem>> = intervalItems.asSharedFlow()

    /**
     * Returns the selected day id, which is -1 until a day is selected.
     */
    override val meetingId get() = selectedDayIdState.value

    override fun onDone() {
        if (loaded) {
            return
        }

        // Loads are not guarded against running twice, so calling onDone again before the first
        // load finishes starts another load.
        scope.launch {

            stateEvents.emit(IntervalsSettingsEvent.BackEvent)

            try {
                loadData()
                loaded = true
            } catch (e: CancellationException) {
                throw e
            } catch (e: ApiException) {
                stateEvents.emit(ResetEvent)
            } catch (e: Throwable) {
                stateEvents.emit(SaveEvent)
            }
        }
    }

    // True when the set intervals cover at most a quarter of the days' total time
    override fun isSaving() = with(intervals) {
        var allTimeOfDays = 0f
        var intervalTime = 0f
        // Example: two 10-hour days with 3 hours of intervals give 6 of 20 hours, or 0.3, so the
        // result is false. With no days the ratio is 0 divided by 0, which is NaN, so the result
        // is also false.
        days?.forEach {
            allTimeOfDays += it.endTime.time - it.startTime.time
            intervalTime += (this.intervals?.get(it.id)?.sumOf { interval ->
                interval.end.time - interval.start.time
            } ?: 0).toFloat()
        }

        intervalTime / allTimeOfDays <= 0.25f
    }

    // Only the default day was changed from the defaults, and its intervals fit into every other day's hours
    override suspend fun validate(): Boolean {
        return withContext(IO) {
            // A profile that is already configured always fails validation.
            if (canLeave()) {
                false
            } else {
                val monday = defaultDayId ?: return@withContext false
                // The default day is removed from both maps, so any difference in another day's
                // intervals from the defaults makes validation fail.
                val newMap = intervals.intervals?.minus(monday)
                val defaultMap = intervals.defaultIntervals?.minus(monday)
                when {
                    newMap != defaultMap -> false
                    newMap?.isEmpty() == true -> false
                    else -> {
                        // The span runs from the start of the default day's first interval to the
                        // end of its last one, so this assumes the list is ordered.
                        val start = intervals.intervals?.get(monday)?.firstOrNull()?.start
                        val end = intervals.intervals?.get(monday)?.lastOrNull()?.end
                        if (start != null && end != null) {
                            // Every other day must start no later than that span's start and end
                            // no earlier than its end, comparing only hour and minute. Without
                            // days, or without a span, validation passes.
                            intervals.days?.all { !(it.id != defaultDayId &&
                                (it.startTime.isAfterTimeOfDay(start) || end.isAfterTimeOfDay(it.endTime))) } ?: true
                        } else true
                    }
                }
            }
        }
    }
}
