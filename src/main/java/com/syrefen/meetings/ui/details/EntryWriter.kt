/*
 * Writes, updates and deletes an entry for each event and attendee id pair, plus a close call.
 */
package com.syrefen.meetings.ui.details

internal interface EntryWriter {

    fun updateEntry(eventId: Long, attendeeId: Long)

    fun writeEntry(eventId: Long, attendeeId: Long, theme: String)

    fun deleteEntry(eventId: Long, attendeeId: Long)

    fun close()
}
