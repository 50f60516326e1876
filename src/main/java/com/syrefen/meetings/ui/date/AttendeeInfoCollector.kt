/*
 * Maps each attendee record to an AttendeeInfo carrying its formatted name and emits it
 * downstream.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.db.AttendeeMeetingData
import formatting.NameFormatter
import kotlinx.coroutines.flow.FlowCollector

class AttendeeInfoCollector<T>(
    private val downstream: FlowCollector<AttendeeInfo>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other value type fails this cast with ClassCastException.
        value as AttendeeMeetingData

        downstream.emit(
            AttendeeInfo(
                NameFormatter.format(value.firstName, value.lastName)
            )
        )
    }

}
