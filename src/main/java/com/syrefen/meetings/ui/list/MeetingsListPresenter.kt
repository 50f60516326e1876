/*
 * Contract for the meetings list presenter: user actions, view binding and opening a meeting.
 */
package com.syrefen.meetings.ui.list

interface MeetingsListPresenter {

    fun onRetry()

    fun onAddClick()

    fun onSearchClick()

    fun onMapClick()

    fun bind(view: MeetingsViewContract)

    fun onViewAppeared()

    fun openMeeting(item: MeetingItem)

    fun unbind()
}
