package com.syrefen.meetings.ui.interval

/** The states of the screen that picks one availability interval. */
object MeetingsIntervalSelection {

    enum class State {
        LOADING,
        SUCCESS,
        ERROR
    }
}
