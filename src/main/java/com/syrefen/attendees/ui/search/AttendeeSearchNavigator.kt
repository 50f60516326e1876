/*
 * Turns search-screen actions into navigation: going back presses back on the hosting activity,
 * and opening an item sets a details key whose tab is fixed at construction from the search type.
 */
package com.syrefen.attendees.ui.search

import activity.findActivity
import android.content.Context
import com.syrefen.attendees.AttendeeSearchType
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.attendees.data.AttendeeItem
import com.syrefen.attendees.ui.details.AttendeeKey
import flow.Flow
import formatting.NameFormatter

class AttendeeSearchNavigator(
    private val context: Context,
    type: AttendeeSearchType
) {

    /**
     * Speaker and attendee searches both land on the info tab, while chat and meeting searches
     * open their own tabs.
     */
    private val tabType: AttendeeTabType = when (type) {
        AttendeeSearchType.SPEAKER -> AttendeeTabType.INFO
        AttendeeSearchType.ATTENDEE -> AttendeeTabType.INFO
        AttendeeSearchType.CHAT_ATTENDEE -> AttendeeTabType.CHAT
        AttendeeSearchType.MEETING_ATTENDEE -> AttendeeTabType.MEETING
    }

    fun goBack() {
        context.findActivity().onBackPressed()
    }

    fun openDetails(item: AttendeeItem) {
        val name = NameFormatter.format(item.firstName, item.lastName)
        // The key carries the item's event, id and formatted name.
        Flow.get(context).set(AttendeeKey(item.eventId, item.id, name, tabType))
    }

}
