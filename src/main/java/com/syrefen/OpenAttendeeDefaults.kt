/*
 * Supplies defaults for openAttendee: an empty component id, the INFO tab and
 * RecreateStrategy.NEVER. The inner call resolves to the interface member, not to this extension.
 */
package com.syrefen

import android.content.Context
import com.syrefen.attendees.AttendeeTabType

fun AttendeeNavigator.openAttendee(
    context: Context,
    eventId: Long,
    attendeeId: Long,
    componentId: String = "",
    tab: AttendeeTabType = AttendeeTabType.INFO,
    strategy: RecreateStrategy = RecreateStrategy.NEVER
) {
    openAttendee(context, eventId, attendeeId, componentId, tab, strategy)
}
