package com.syrefen.meetings.ui.intervals

/** The states of the availability settings screen, shared by its model, adapters and view. */
object MeetingsIntervalsSettings {

    /** How much of a day the user has left open for meetings. */
    enum class Status {
        EMPTY,
        DEFAULT_FULL,
        FULL,
        CUSTOM
    }
}
