package com.syrefen

import android.content.Context

/**
 * Opens the event's meeting agenda: the settings of the times the attendee is free for meetings.
 */
object AgendaNavigation {

    fun openAgenda(navigator: MeetingNavigator, context: Context, eventId: Long) =
        navigator.showMeeting(context, eventId, null)
}
