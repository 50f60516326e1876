package com.syrefen.meetings.ui.list

/**
 * Receives user actions and lifecycle events from the meetings list screen.
 */
interface MeetingsListPresenter {

    fun onRetry()

    fun onAddClick()

    fun onSearchClick()

    fun onMapClick()

    fun openSchedule(contract: MeetingsViewContract)

    fun onViewAppeared()

    fun openMeeting(item: MeetingItem)

    fun unbind()
}
