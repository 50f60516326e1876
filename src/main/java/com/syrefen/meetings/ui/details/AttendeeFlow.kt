/*
 * Wraps a flow of AttendeeMeetingData and re-emits each item as an Attendee that carries a
 * formatted full name and the same thumbnail. Every collect re-collects the source.
 */
package com.syrefen.meetings.ui.details

import com.syrefen.db.AttendeeMeetingData
import formatting.NameFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AttendeeFlow(private val downstream: Flow<AttendeeMeetingData>) : Flow<Attendee> {

    override suspend fun collect(collector: FlowCollector<Attendee>) {
        downstream.collect { attendee -> collector.emit(attendee) }
    }

    /**
     * Private overload picked by the AttendeeMeetingData argument in collect; it builds the
     * Attendee and passes it to the collector's own emit.
     */
    private suspend fun FlowCollector<Attendee>.emit(attendee: AttendeeMeetingData) = emit(
        Attendee(
            NameFormatter.format(
                attendee.firstName,
                attendee.lastName
            ), attendee.thumbnail
        )
    )
}
