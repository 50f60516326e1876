/*
 * Handles navigation out of the attendee pager through the Flow taken from the context. Search
 * runs the lambda supplied by the key, and details pushes an attendee key. Agenda goes through the
 * injected navigator, and close steps back.
 */
package com.syrefen.attendees.ui.pager

import android.content.Context
import com.syrefen.AgendaNavigation
import com.syrefen.MeetingNavigator
import com.syrefen.attendees.data.AttendeeItem
import com.syrefen.attendees.ui.details.AttendeeKey
import com.syrefen.attendees.ui.pager.common.DataCallback
import com.syrefen.pager.PageCloseable
import formatting.NameFormatter
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AttendeesRouter(private val entityId: Long, private val context: Context, private val openSearch: () -> Unit) :
    PageCloseable, DataCallback, AttendeesRouting, KoinComponent {

    /**
     * Koin injects this lazily, so it is resolved on first use in openAgenda.
     */
    private val navigator by inject<MeetingNavigator>()

    override fun openSearch() = openSearch.invoke()

    override fun openDetails(attendee: AttendeeItem) {
        // The formatted name goes into the details key along with the event id and attendee id.
        val name = NameFormatter.format(attendee.firstName, attendee.lastName)
        Flow.get(context).set(AttendeeKey(attendee.eventId, attendee.id, name))
    }

    override fun openAgenda() {
        AgendaNavigation.openAgenda(navigator, context, entityId)
    }

    override fun close() {
        Flow.get(context).goBack()
    }
}
