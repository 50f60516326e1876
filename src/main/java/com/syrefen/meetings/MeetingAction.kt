package com.syrefen.meetings

/** What a meeting's details screen is opened to do: invite, reply to a request, or change a meeting. */
enum class MeetingAction {
    INVITE,
    REPLY,
    CHANGE
}
