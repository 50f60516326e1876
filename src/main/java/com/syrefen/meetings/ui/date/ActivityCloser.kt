package com.syrefen.meetings.ui.date

import android.content.Context
import util.activity

internal class ActivityCloser(
    private val context: Context,
) : MeetingDateSelectionRouter {
    /**
     * Closing goes through the activity's back handling instead of finishing it directly.
     */
    override fun close() = context.activity.onBackPressed()
}
