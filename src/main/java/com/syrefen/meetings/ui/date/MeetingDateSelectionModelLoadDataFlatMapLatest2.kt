/*
 * Forwards every item of timeSlotsSecond, built from selectionEvents and the day-slot list, into
 * collector, and suspends until that flow completes.
 */
package com.syrefen.meetings.ui.date

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.Pair

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun <T> MeetingDateSelectionModel.flatMapLatest2(
    collector: FlowCollector<T>,
    list: List<Pair<Date, Sequence<MeetingDateSelectionModel.TimeSlot>>>
) = collector.emitAll(timeSlotsSecond(selectionEvents, list) as Flow<T>)
