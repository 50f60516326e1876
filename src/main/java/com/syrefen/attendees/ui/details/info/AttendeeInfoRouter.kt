/*
 * Outside actions the presenter delegates to; each can* check decides whether its matching sheet
 * row appears, and saveNote receives the model's event id.
 */
package com.syrefen.attendees.ui.details.info

import com.syrefen.attendees.data.AttendeeContacts

interface AttendeeInfoRouter {

    fun call(phone: String)
    fun canCall(phone: String): Boolean

    fun sendEmail(email: String)
    fun canEmail(email: String): Boolean

    fun sendMessage(phone: String)
    fun canMessage(phone: String): Boolean

    fun openAttendee(attendee: AttendeeContacts)

    fun openLink(link: String)

    fun saveNote(eventId: Long, serverId: Long, value: String)
}
