/*
 * Builds the date and time picker for a meeting. It loads the schedule data, turns each day's
 * available ranges into time slots marked available, unavailable or current meeting, and publishes
 * the day list, slot list, load state and unavailable-slot visibility through shared flows.
 * clear() first restores the selection from meetingDetails, sets the initial visibility and then
 * launches the loading pipeline on scope. Later changes to selectedDay or unavailableDatesState
 * re-run the later stages through flatMapLatest without calling the API again. refresh() writes
 * the chosen time back into meetingDetails, and stop() cancels the pipeline.
 */
package com.syrefen.meetings.ui.date

import analytics.AnalyticsEvents
import com.syrefen.api.MeetingApi
import com.syrefen.api.exception.ApiException
import com.syrefen.api.mobile.entities.MeetingDayIntervals
import com.syrefen.api.mobile.entities.MeetingScheduledInterval
import com.syrefen.api.mobile.entities.MeetingUnavailableInterval
import com.syrefen.attendees.data.AttendeeRepository
import com.syrefen.mainScope
import com.syrefen.meetings.ui.MeetingDetailsScopeModel
import com.syrefen.meetings.ui.date.MeetingDateSelection.UnavailableDates
import com.syrefen.meetings.ui.date.TimeSlot as CalendarTime
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.toStartOfDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class MeetingDateSelectionModel(
    internal val profileId: Long,
    internal val meetingId: Long,
    private val meetingDetails: MeetingDetailsScopeModel
) : MeetingDateSelectionModelContract, KoinComponent {
    internal val attendeesRepository: AttendeeRepository by inject()

    private val profileRepository: ProfileRepository by inject()

    internal val apiService: MeetingApi by inject()

    private val calendarSync: AnalyticsEvents by inject()

    /**
     * Maps a slot start time in millis to the attendeeId of the user's own meeting covering that
     * slot. It is filled while slots are built, cleared for each new ApiData, and read by avatar.
     * It is written inside the IO-dispatched pipeline and read by avatar collectors.
     */
    internal val slotCache: MutableMap<Long, Long> = ConcurrentHashMap()

    /**
     * Each new value replays the last day list through the final pipeline stage, which rebuilds
     * both emitted lists.
     */
    internal val selectedDay = MutableStateFlow<CalendarDay?>(null)

    private val selectedTime = MutableStateFlow<CalendarTime?>(null)

    /**
     * replay = 1 lets a collector that subscribes late get the last list at once.
     */
    private val dayListEvents = MutableSharedFlow<List<CalendarDay>>(replay = 1)

    internal val slotListEvents = MutableSharedFlow<List<CalendarTime>>(replay = 1)

    /**
     * Stays null until clear() sets it, and the pipeline waits on filterNotNull until then.
     */
    private val unavailableDatesState = MutableStateFlow<UnavailableDates?>(null)

    /**
     * With replay = 1, a late collector still sees the current load state.
     */
    internal val stateEvents = MutableSharedFlow<MeetingDateSelection.State>(replay = 1)

    /**
     * Set after the first successful pass, after which clear() no longer reloads.
     */
    private var loaded = false

    private val scope = mainScope()

    /**
     * The interval is half-open, and a null bound gives false. For start 1000 and end 2000, time
     * 1000 is inside but 2000 is not.
     */
    internal fun isWithin(time: Long, start: Date?, end: Date?): Boolean {
        return (start != null) && (end != null) && (time >= start.time) && (time < end.time)
    }

    /**
     * The slot is restored as AVAILABLE whatever its real status is, and the pipeline later
     * replaces it with the matching loaded slot.
     */
    private fun restoreSelection() {
        meetingDetails.date?.let { suggestedDate ->
            selectedDay.value = CalendarDay(
                day = suggestedDate.date.toStartOfDay(),
                isSelected = true
            )

            selectedTime.value = CalendarTime(
                time = suggestedDate.date,
                status = MeetingDateSelection.Status.AVAILABLE,
                isSelected = true
            )
        }
    }

    private fun updateUnavailableVisibility() {
        // HIDDEN applies only when meetingDetails holds a date other than emptyDate.
        unavailableDatesState.value = if (meetingDetails.date == MeetingDetailsScopeModel.emptyDate) {
            UnavailableDates.ALWAYS_VISIBLE
        } else {
            UnavailableDates.HIDDEN
        }
    }

    /**
     * Runs all six requests concurrently inside coroutineScope. If any one fails, the others are
     * cancelled and the exception reaches the pipeline's catch.
     */
    private suspend fun getApiData(profileId: Long): ApiData = coroutineScope {
        val dayIntervals = async { apiService.getAllDayIntervals() }
        val meetingDuration = async { meetingDurationDeferred() }

        /**
         * Отсутствия для обоих участников
         */
        val profileUnavailableIntervals = async { apiService.getUnavailableIntervals(profileId) }
        val attendeeUnavailableIntervals = async { apiService.getUnavailableIntervals(meetingId) }

        /**
         * Даты со встречами для обоих участников
         */
        val profileScheduledDays = async { apiService.getScheduledDays(profileId) }
        val attendeeScheduledDays = async { apiService.getScheduledDays(meetingId) }

        // Each participant's scheduled days are flattened into one list of meetings.
        ApiData(
            daysIntervals = dayIntervals.await(),
            duration = meetingDuration.await(),
            userUnavailableIntervals = profileUnavailableIntervals.await(),
            attendeeUnavailableIntervals = attendeeUnavailableIntervals.await(),
            userScheduledIntervals = profileScheduledDays.await().flatMap { it.getMeetings() },
            attendeeScheduledIntervals = attendeeScheduledDays.await().flatMap { it.getMeetings() },
        )
    }

    private fun loadData() {
        // Cancels any earlier pipeline on scope so that two loads never emit at once.
        scope.coroutineContext.cancelChildren()

        flow {
            // LOADING is emitted before any repository or network call.
            stateEvents.emit(MeetingDateSelection.State.LOADING)

            val eventId = profileRepository.getProfileId(profileId)
            // When getProfileId returns -1, EMPTY is emitted and the flow completes without data,
            // so no later stage runs and SUCCESS is never emitted.
            if (eventId == -1L) {
                stateEvents.emit(MeetingDateSelection.State.EMPTY)
                return@flow
            }

            emit(getApiData(eventId))
        }.onEach {
            // The cache is cleared before the slots for this data repopulate it.
            slotCache.clear()
        }.map { apiData ->
            apiData.daysIntervals.mapNotNull { dayIntervals ->
                (dayIntervals.day?.toStartOfDay() ?: return@mapNotNull null) to dayIntervals.getAvailableTimeRanges().asSequence().flatMap { generateSequence(it.startTime?.time, MeetingDateSelectionModelOffsetToTime(apiData)).takeWhile(MeetingDateSelectionModelIsBeforeEnd(apiData, it.endTime?.time)) }.map { start ->
                    val time = start
                    // Days with a null day are dropped. Every slot start produced from a range is
                    // checked against both participants' meetings and absences.
                    val userMeeting = apiData.userScheduledIntervals.firstOrNull { isWithin(time, it.startTime, it.endTime) }
                    if (userMeeting != null) {
                        // Only the user's own meetings fill the cache, and the first meeting
                        // covering the time wins.
                        userMeeting.attendeeId?.let { slotCache[time] = it }
                    }
                    val busy = userMeeting != null ||
                        apiData.attendeeScheduledIntervals.any { isWithin(time, it.startTime, it.endTime) } ||
                        apiData.userUnavailableIntervals.any { isWithin(time, it.startTime, it.endTime) } ||
                        apiData.attendeeUnavailableIntervals.any { isWithin(time, it.startTime, it.endTime) }
                    // The current meeting's time is checked before busy, so its slot is not marked
                    // UNAVAILABLE even though it overlaps a scheduled meeting.
                    val status = when {
                        time == meetingDetails.date?.date?.time -> MeetingDateSelection.Status.AVAILABLE_CURRENT_MEETING
                        busy -> MeetingDateSelection.Status.UNAVAILABLE
                        else -> MeetingDateSelection.Status.AVAILABLE
                    }
                    TimeSlot(time, status)
                }
            }
        }.onEach { days ->
            when {
                // When every slot is available, or every slot is unavailable, the toggle has
                // nothing to change, so the state becomes ALWAYS_VISIBLE. An empty day list also
                // matches here. If the selected time falls on an unavailable slot, the state
                // becomes VISIBLE so that slot can be shown. Otherwise the value from
                // updateUnavailableVisibility or the user stays.
                days.all { day ->
                    day.second.all {
                        it.status == MeetingDateSelection.Status.AVAILABLE ||
                            it.status == MeetingDateSelection.Status.AVAILABLE_CURRENT_MEETING
                    }
                } -> unavailableDatesState.value = UnavailableDates.ALWAYS_VISIBLE

                days.all { day ->
                    day.second.all {
                        it.status != MeetingDateSelection.Status.AVAILABLE &&
                            it.status != MeetingDateSelection.Status.AVAILABLE_CURRENT_MEETING
                    }
                } -> unavailableDatesState.value = UnavailableDates.ALWAYS_VISIBLE

                days.any { day ->
                    day.second.any { slot ->
                        selectedTime.value?.time?.time == slot.time &&
                            slot.status != MeetingDateSelection.Status.AVAILABLE &&
                            slot.status != MeetingDateSelection.Status.AVAILABLE_CURRENT_MEETING
                    }
                } -> unavailableDatesState.value = UnavailableDates.VISIBLE
            }
        }.flatMapLatest { days ->
            unavailableDatesState.filterNotNull().map { visibility ->
                days.map { (date, slots) ->
                    Day(
                        date,
                        if (visibility == UnavailableDates.HIDDEN) {
                            // Under HIDDEN only available slots are kept, and the filter that
                            // follows drops days left with no slots.
                            slots.filter {
                                it.status == MeetingDateSelection.Status.AVAILABLE ||
                                    it.status == MeetingDateSelection.Status.AVAILABLE_CURRENT_MEETING
                            }.toList()
                        } else {
                            slots.toList()
                        }
                    )
                }.filter { it.slots.isNotEmpty() }
            }
        }.onEach { days ->
            if (days.isEmpty()) {
                // If hiding emptied every day, the switch to ALWAYS_VISIBLE makes the previous
                // flatMapLatest re-emit with all slots.
                unavailableDatesState.value = UnavailableDates.ALWAYS_VISIBLE
            }
        }.flatMapLatest { days ->
            selectedDay.map { days }
        }.catch {
            // Any upstream failure ends the flow. ApiException maps to SERVER_ERROR and anything
            // else maps to LOADING_ERROR.
            when (it) {
                is ApiException -> stateEvents.emit(MeetingDateSelection.State.SERVER_ERROR)
                else -> stateEvents.emit(MeetingDateSelection.State.LOADING_ERROR)
            }
        }.onEach { days ->
            var day = days.find { it.dayTime == selectedDay.value?.day?.toStartOfDay() }
            // keep the selected time of day when the selected date moves to another day
            var slot = day?.slots?.find {
                // The selected time is read again for each slot, so the latest selection is used.
                val selected = selectedTime.value?.time
                // A slot matches when it lies a whole number of days from the selected time. For
                // example, a selection at 10:00 on one day and a slot at 10:00 on the next differ
                // by 86,400,000 ms, which leaves remainder 0.
                selected != null && abs(it.time - selected.time) % oneDayMillis == 0L
            }
            // If the selected day is gone, the first remaining day is chosen, and its first slot
            // when no time of day matches.
            if (day == null) {
                day = days.firstOrNull()
            }
            if (slot == null && day != null) {
                slot = day.slots.firstOrNull()
            }
            if (day != null) {
                // The selection is normalised to a day and slot that exist in the current list.
                selectedDay.value = CalendarDay(day.dayTime, true)
            }
            if (slot != null) {
                selectedTime.value = CalendarTime(Date(slot.time), slot.status, true)
            }

            // Only the day equal to selectedDay is flagged as selected.
            dayListEvents.emit(
                days.asSequence()
                    .map { it.dayTime }
                    .map { date -> CalendarDay(date, date == selectedDay.value?.day) }
                    .toList()
            )

            // When no day matches the selection, no slot list is emitted and the previous one
            // stays replayed.
            days.find { it.dayTime == selectedDay.value?.day }
                ?.slots
                ?.map { (time, status) ->
                    CalendarTime(Date(time), status, time == selectedTime.value?.time?.time)
                }
                ?.let { slotListEvents.emit(it) }

            loaded = true
            // SUCCESS is emitted on every pass, and the state getter's distinctUntilChanged
            // removes the repeats.
            stateEvents.emit(MeetingDateSelection.State.SUCCESS)
        }.flowOn(Dispatchers.IO)
            .launchIn(scope)
    }

    /**
     * Does nothing once a load has completed, so the restored selection and the data are not
     * reset.
     */
    override fun clear() {
        if (loaded) return

        restoreSelection()

        updateUnavailableVisibility()

        loadData()
    }

    /**
     * Consecutive equal states reach collectors only once.
     */
    override val state: Flow<MeetingDateSelection.State>
        get() {
        return stateEvents
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    override val days: Flow<List<CalendarDay>>
        get() {
        return dayListEvents
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    /**
     * Stores the chosen time as a non-suggested date. It does nothing when no time is selected.
     */
    override suspend fun refresh() {
        withContext(Dispatchers.IO) {
            selectedTime.value?.time?.let {
                meetingDetails.date = MeetingDetailsScopeModel.SuggestedDate(
                    date = it,
                    isSuggested = false
                )
            }
        }
    }

    override fun start() {
        calendarSync.meetingsTimeslotSelected()
    }

    override val events: Flow<AttendeeInfo>
        get() {
        return attendeesRepository.observeAttendee(profileId, meetingId)
            .filterNotNull()
            .let { AttendeeInfoFlow(it) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    /**
     * Re-runs the final stage, which keeps the selected time of day if the new day has a slot at
     * that time.
     */
    override fun selectDay(day: CalendarDay) {
        selectedDay.value = day
    }

    override fun clearDaySelection() {
        // Switches between VISIBLE and HIDDEN and reports the tap. ALWAYS_VISIBLE or null are left
        // unchanged and nothing is reported.
        when (unavailableDatesState.value) {
            UnavailableDates.VISIBLE -> {
                calendarSync.meetingsHideUnavailableTimeslotsTapped()
                unavailableDatesState.value = UnavailableDates.HIDDEN
            }
            UnavailableDates.HIDDEN -> {
                calendarSync.meetingsViewUnavailableTimeslotsTapped()
                unavailableDatesState.value = UnavailableDates.VISIBLE
            }
            else -> Unit
        }
    }

    /**
     * Only the pipeline is cancelled. loaded is unchanged, so a later clear() reloads only if no
     * pass has completed.
     */
    override fun stop() {
        scope.coroutineContext.cancelChildren()
    }

    override val times: Flow<List<CalendarTime>>
        get() {
        return slotListEvents
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    override val unavailableDates: Flow<UnavailableDates>
        get() {
        return unavailableDatesState
            .filterNotNull()
            .flowOn(Dispatchers.IO)
    }

    /**
     * Does not re-run the pipeline. It only drives status, avatar and what refresh() stores.
     */
    override fun selectTime(time: CalendarTime) {
        selectedTime.value = time
    }

    override val status: Flow<MeetingDateSelection.Status>
        get() {
        return selectedTime
            .filterNotNull()
            .map { it.status }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    /**
     * Looks up the cache at the moment a selection is emitted. A selection made before the slots
     * are built gives Hidden until the selection changes again.
     */
    override val avatar: Flow<AvatarState>
        get() {
        return selectedTime
            .filterNotNull()
            .map { slotCache[it.time.time] }
            .flatMapLatest { attendeeId ->
                if (attendeeId == null) {
                    flowOf(AvatarState.Hidden)
                } else {
                    AvatarFlow(attendeesRepository.observeAttendee(profileId, attendeeId))
                }
            }
    }

    /**
     * @property daysIntervals информация по доступным днями и времени начала
     * @property duration длина встречи
     * @property attendeeUnavailableIntervals отсутствия участника
     * @property userScheduledIntervals запланированные встречи пользователя
     */
    class ApiData(
        val daysIntervals: List<MeetingDayIntervals>,
        val duration: Long?,
        val userUnavailableIntervals: List<MeetingUnavailableInterval>,
        val attendeeUnavailableIntervals: List<MeetingUnavailableInterval>,
        val userScheduledIntervals: List<MeetingScheduledInterval>,
        val attendeeScheduledIntervals: List<MeetingScheduledInterval>,
    )

    /**
     * Holds one start-of-day date and the slots kept for it after filtering.
     */
    data class Day(
        val dayTime: Date,
        val slots: List<TimeSlot>
    )

    /**
     * Holds a slot start time in millis together with the status computed for it.
     */
    data class TimeSlot(
        val time: Long,
        val status: MeetingDateSelection.Status
    )

    companion object {
        /**
         * Equals 86,400,000 ms, the step used to match the same time of day across days.
         */
        private val oneDayMillis = TimeUnit.DAYS.toMillis(1)
    }
}
