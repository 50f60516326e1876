/*
 * Expands one meeting interval into a lazy sequence of classified time slots.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.api.mobile.entities.MeetingInterval
import com.syrefen.meetings.ui.date.MeetingDateSelectionModel.ApiData
import com.syrefen.meetings.ui.date.MeetingDateSelectionModel.TimeSlot

internal class TimeSlotSequence(

    private val data: ApiData,

    private val model: MeetingDateSelectionModel

) : (MeetingInterval) -> Sequence<TimeSlot> {

    override fun invoke(interval: MeetingInterval): Sequence<TimeSlot> {

        val firstTime = interval.startTime?.time
        val lastTime = interval.endTime?.time

        return when {

            // Without a duration, start or end time, the interval yields no slots at all instead
            // of failing.
            data.duration == null
            || firstTime == null
            || lastTime == null -> emptySequence()

            else -> generateSequence(firstTime, MeetingDateSelectionModelOffsetToTime(data))
                        .takeWhile(MeetingDateSelectionModelIsBeforeEnd(data, lastTime))
                        .map(SlotStatus(data, model))
        }
    }
}
