/*
 * Opens an attendee screen for syrefen links whose first path segment is "attendee". It uses the
 * current event id and the attendee id from the second segment.
 */
package com.syrefen.ui.apppath

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.syrefen.AttendeeNavigator
import com.syrefen.openAttendee
import com.syrefen.app.EventIdStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UriHandlerAttendee : UriHandler, KoinComponent {

    private val eventService by inject<EventIdStore>()
    private val attendeeService by inject<AttendeeNavigator>()

    override fun canHandle(uri: Uri) =
        uri.scheme == "syrefen" && uri.pathSegments?.firstOrNull() == "attendee"

    override suspend fun openUri(context: Context, uri: Uri, data: Bundle) {

        val eventId = eventService.currentEventId
        // -1 marks that there is no current event, so the link is rejected rather than opened.
        if (eventId == -1L) throw IllegalStateException("Unable to open attendee: no current event")

        // A missing or non-numeric second segment throws here.
        val attendeeId = uri.pathSegments[1].toLong()
        // Navigation is switched to the main thread because this suspend function may run
        // elsewhere.
        withContext(Dispatchers.Main) { attendeeService.openAttendee(context, eventId, attendeeId) }
    }
}
