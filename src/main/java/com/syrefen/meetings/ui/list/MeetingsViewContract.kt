package com.syrefen.meetings.ui.list

/** What the presenter of my meetings asks of its screen. */
interface MeetingsViewContract {

    fun setTitle(title: String)

    fun showLoading()

    fun hideLoading()

    fun setMeetings(data: ListState.Content)

    fun fadeInMeetings()

    fun fadeOutMeetings()

    fun fadeInEmptyView()

    fun fadeOutEmptyView()

    fun showAddMenuItem()

    fun hideAddMenuItem()

    fun showConfirmationDialog()

    fun showRetryDialog()
}
