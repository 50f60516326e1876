package com.syrefen.meetings.ui

import flow.Scope

/**
 * The scope that the availability screens of one event share: one [MeetingIntervalsScope] under
 * "meeting-intervals-scope:<eventId>".
 */
class MeetingsComponent2 : Scope<MeetingIntervalsScope>() {

    override fun create() = MeetingIntervalsScope()
}
