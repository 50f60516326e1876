/*
 * Chooses the flow to forward into collector: stateFlow over stateEvents for a non-empty list, or
 * no items for an empty one.
 */
package com.syrefen.meetings.ui.date

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll
import kotlin.Pair

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun <T> MeetingDateSelectionModel.flatMapLatest1(
    collector: FlowCollector<T>,
    list: List<Pair<Date, Sequence<MeetingDateSelectionModel.TimeSlot>>>
) {
    val flow: Flow<*> = when {
        list.isEmpty() -> {
            // EMPTY is emitted on slotListEvents before emitAll runs, so the empty signal comes
            // first.
            slotListEvents.emit(MeetingDateSelection.State.EMPTY)

            emptyFlow()
        }
        else -> stateFlow(stateEvents, list)
    }

    collector.emitAll(flow as Flow<T>)
}
