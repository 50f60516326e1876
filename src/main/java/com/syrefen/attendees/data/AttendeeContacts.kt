/*
 * Holds an attendee's name plus optional contact and job fields.
 */
package com.syrefen.attendees.data

data class AttendeeContacts(
    val name: String,
    val phone: String?,
    val email: String?,
    val company: String?,
    val position: String?
)
