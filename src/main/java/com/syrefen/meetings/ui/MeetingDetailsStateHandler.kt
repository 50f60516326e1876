package com.syrefen.meetings.ui

/**
 * Keeps the meeting details being edited (place, date, status) over the activity's recreation.
 */
class MeetingDetailsStateHandler : ScopeStateHandler<MeetingDetailsScopeModel>(MeetingDetailsScope::class.java)
