package com.syrefen.meetings.ui.date

/** Leaves a meeting screen once its work is done. */
interface MeetingDateSelectionRouter {

    fun close()
}
