package com.syrefen.meetings.ui.locations.list

/** The states of the meeting place selection screen. */
object MeetingsLocationsSelection {

    enum class State {
        LOADING,
        SUCCESS,
        SERVER_ERROR,
        LOADING_ERROR
    }
}
