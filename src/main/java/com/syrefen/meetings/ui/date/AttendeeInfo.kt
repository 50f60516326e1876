package com.syrefen.meetings.ui.date

/** The attendee a meeting date is picked with, as the screen's title shows them. */
data class AttendeeInfo(val name: String)
