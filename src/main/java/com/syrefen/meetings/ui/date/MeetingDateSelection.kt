package com.syrefen.meetings.ui.date

/** The states of the meeting date selection screen, shared by its model, presenter and view. */
object MeetingDateSelection {

    /** What the screen shows as a whole. */
    enum class State {
        LOADING,
        SUCCESS,
        EMPTY,
        SERVER_ERROR,
        LOADING_ERROR
    }

    /** Whether a time slot can be picked, and if not, who took or blocked it. */
    enum class Status {
        AVAILABLE,
        AVAILABLE_CURRENT_MEETING,
        UNAVAILABLE,
        UNAVAILABLE_BY_USER,
        UNAVAILABLE_BY_ATTENDEE,
        MEETING_SCHEDULED_BY_USER,
        MEETING_SCHEDULED_BY_ATTENDEE
    }

    /** Whether days with no free slot are listed: toggled by the user, or always when none is free. */
    enum class UnavailableDates {
        VISIBLE,
        HIDDEN,
        ALWAYS_VISIBLE
    }
}
