/*
 * Decides whether a time slot stays in the list, depending on how unavailable dates are set to
 * show.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.meetings.ui.date.MeetingDateSelection.Status.AVAILABLE
import com.syrefen.meetings.ui.date.MeetingDateSelection.Status.AVAILABLE_CURRENT_MEETING
import com.syrefen.meetings.ui.date.MeetingDateSelection.UnavailableDates
import com.syrefen.meetings.ui.date.MeetingDateSelection.UnavailableDates.HIDDEN
import com.syrefen.meetings.ui.date.MeetingDateSelectionModel.TimeSlot

internal class UnavailableDatesFilter(

    private val unavailableDatesVisibility: UnavailableDates

) : (TimeSlot) -> Boolean {

    /**
     * When visibility is anything other than HIDDEN every slot passes. With HIDDEN, only AVAILABLE
     * and AVAILABLE_CURRENT_MEETING slots are kept, so an UNAVAILABLE_BY_USER slot is then
     * dropped.
     */
    override fun invoke(it: TimeSlot) = unavailableDatesVisibility != HIDDEN
                               || it.status == AVAILABLE
                               || it.status == AVAILABLE_CURRENT_MEETING
}
