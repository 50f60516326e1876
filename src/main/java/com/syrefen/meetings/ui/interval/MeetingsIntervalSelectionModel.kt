/*
 * Builds the half-hour time slots of one meeting day for choosing an interval, and writes the
 * chosen interval back into the shared MeetingIntervalsScope. getInterval finds the day by dayId,
 * publishes LOADING and then SUCCESS or ERROR through state, and returns the slots along with the
 * constructor's start and end, which mark an existing interval being edited. save and remove both
 * run on the IO dispatcher and replace only this day's list in the scope's map. When start and end
 * are non-null, the edited interval is taken out of the list before the new one goes in.
 */
package com.syrefen.meetings.ui.interval

import analytics.AnalyticsEvents
import app.meetings.time.mergeRanges
import com.syrefen.meetings.ui.MeetingIntervalsScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

internal class MeetingsIntervalSelectionModel(
    private val dayId: Long,
    private val intervals: MeetingIntervalsScope,
    private val start: Date?,
    private val end: Date?
) : IntervalSelectionModel, KoinComponent {

    companion object {
        private val HOUR_MINUTES = TimeUnit.HOURS.toMinutes(1)
        private val HALF_HOUR_MINUTES = TimeUnit.MINUTES.toMinutes(30)

        private val HALF_HOUR_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }

    private val dependency = inject<AnalyticsEvents>()

    /**
     * replay = 1 lets a collector that subscribes after a load has started still receive the
     * latest state.
     */
    private val stateEvents = MutableSharedFlow<MeetingsIntervalSelection.State>(replay = 1)

    /**
     * Sets the minute field to 30 when it is 30 or less, and to 60 when it is above 30. Calendar's
     * lenient default carries 60 into the next hour. Seconds and milliseconds are kept. Examples:
     * 9:40 becomes 10:00, 9:10 becomes 9:30, and 9:00 also becomes 9:30.
     */
    private fun Date.roundUpToHalfHour(): Date =
        Calendar.getInstance()
            .apply {
                time = this@roundUpToHalfHour
                val minute = this[Calendar.MINUTE]
                val nextMinute = if (minute > HALF_HOUR_MINUTES) {
                    HOUR_MINUTES
                } else {
                    HALF_HOUR_MINUTES
                }

                this[Calendar.MINUTE] = minute + (nextMinute - minute).toInt()

            }
            .time

    override suspend fun getInterval(): Interval {
        return withContext(Dispatchers.IO) {
            try {
                stateEvents.emit(MeetingsIntervalSelection.State.LOADING)
                // error throws IllegalStateException, which the generic catch below turns into an
                // ERROR state.
                val day = intervals.days?.find { day -> day.id == dayId }
                    ?: error("Incorrect day's id")
                val startTime = day.startTime
                val roundedStartTime = startTime.roundUpToHalfHour()
                val endTime = day.endTime
                // Example: a start of 9:10 and an end of 10:45 give 9:10, 9:30, 10:00, 10:30,
                // 10:45. If the rounded start is not before the end, only the off-grid start, if
                // any, and the end remain.
                val halfHours = buildList {

                    // Slot at the beginning is not half hour start
                    if (startTime != roundedStartTime) {
                        add(startTime)
                    }

                    addAll(
                        generateSequence(roundedStartTime) { last ->
                            Date(last.time + HALF_HOUR_MILLIS)
                        }
                            .takeWhile { date -> date.time < endTime.time }
                            .toList()
                    )
                    // End time always closes the last slot
                    add(endTime)
                }
                Interval(
                    halfHours,
                    start,
                    end
                )
                    .also { stateEvents.emit(MeetingsIntervalSelection.State.SUCCESS) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                stateEvents.emit(MeetingsIntervalSelection.State.ERROR)
                throw e
            }
        }
    }

    /**
     * Callers get a read-only view, so only this model can emit states.
     */
    override val state: Flow<MeetingsIntervalSelection.State>
        get() = stateEvents
            .asSharedFlow()

    override suspend fun save(start: Date, end: Date) {
        withContext(Dispatchers.IO) {
            dependency.value.meetingsTimeIntervalSaved()
            // When the scope holds no map, the method returns without saving, after the analytics
            // event has already been sent.
            val prevIntervals = intervals.intervals
                ?: return@withContext
            // The parameters start and end shadow the fields, so the edited interval is reached
            // through this@. Sequence.minus drops only the first equal interval. minOf and maxOf
            // let the ends arrive in either order. Adding a pair to the map replaces this day's
            // entry.
            intervals.intervals = prevIntervals + (dayId to (prevIntervals[dayId] ?: listOf())
                .let { intervals ->
                    if (this@MeetingsIntervalSelectionModel.start != null
                        && this@MeetingsIntervalSelectionModel.end != null
                    ) {
                        intervals
                            .asSequence()
                            .minus(
                                MeetingIntervalsScope.Interval(
                                    this@MeetingsIntervalSelectionModel.start,
                                    this@MeetingsIntervalSelectionModel.end
                                )
                            )
                            .plus(
                                MeetingIntervalsScope.Interval(
                                    minOf(start, end),
                                    maxOf(start, end)
                                )
                            )
                            .toList()
                    } else {
                        intervals + MeetingIntervalsScope.Interval(
                            minOf(start, end),
                            maxOf(start, end)
                        )
                    }
                }
                    .let { intervals -> intervals.mergeRanges() })
        }
    }

    override suspend fun remove() {
        withContext(Dispatchers.IO) {
            // Only an interval opened for editing can be removed. Otherwise the call does nothing
            // and sends no analytics event.
            if (start != null && end != null) {
                dependency.value.meetingsRemoveTimeIntervalTapped()
                val prevIntervals = intervals.intervals
                    ?: return@withContext
                intervals.intervals =
                    prevIntervals + (dayId to (prevIntervals[dayId] ?: listOf())
                        .let { intervals ->
                            intervals
                                .asSequence()
                                .minus(MeetingIntervalsScope.Interval(start, end))
                                .let { intervals -> intervals.toList().mergeRanges() }
                        })
            }
        }
    }
}
