package com.syrefen.attendees.ui.details.meetings

import android.view.View

interface MeetingsPresenter {

    fun attachView(view: MeetingsView)

    fun detachView()

    fun onRetry()

    fun onLoadMore()

    fun onMeetingClicked(meetingId: Long)

    fun onMapClicked(meetingId: Long)

    /**
     * No meeting id is passed, so the presenter must remember which meeting the confirmation
     * dialog was shown for.
     */
    fun onDeleteConfirmed()

    /**
     * Requests a list of possible actions on a meeting.
     *
     * @param meetingId An identifier of a meeting.
     * @param anchor An anchor which the actions' menu may be shown on.
     */
    fun onOptionsClicked(meetingId: Long, anchor: View)

    /**
     * Informs of clicking on a meeting's action.
     *
     * @param meetingId An identifier of a meeting.
     * @param option The selected option.
     */
    fun onOptionSelected(meetingId: Long, option: MeetingOption)

    fun onIntervalsInfoClicked()
}
