package com.syrefen.meetings.ui

/**
 * Keeps the availability being edited (days and intervals) over the activity's recreation.
 */
class MeetingIntervalsStateHandler : ScopeStateHandler<MeetingIntervalsScope>(MeetingsComponent2::class.java)
