/*
 * Navigation contract for the meetings list: back, close and opening a meeting.
 */
package com.syrefen.meetings.ui.list

internal interface MeetingsListRouter {

    fun onBack()

    fun onClose()

    fun openMeetingById(id: Long, key: String)
}
