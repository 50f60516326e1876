package com.syrefen.meetings.ui

import flow.Scope

/**
 * The scope that the meeting details, date and place screens of one attendee share: one
 * [MeetingDetailsScopeModel] under "meeting-details-scope:<attendeeId>".
 */
class MeetingDetailsScope : Scope<MeetingDetailsScopeModel>() {

    override fun create() = MeetingDetailsScopeModel()
}
