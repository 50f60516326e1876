package com.syrefen.meetings.ui

/**
 * Keeps the meeting details being edited (place, date, status) over the activity's recreation.
 */
class MeetingsComponent : ScopeStateHandler<MeetingDetailsScopeModel>(MeetingDetailsScope::class.java)
