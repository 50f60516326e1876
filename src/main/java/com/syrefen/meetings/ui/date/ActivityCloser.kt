/*
 * Closes the date selection screen by sending a back press to the activity found from the context.
 */
package com.syrefen.meetings.ui.date

import android.content.Context
import activity.findActivity

internal class ActivityCloser(
    private val context: Context,
) : MeetingDateSelectionRouter {
    override fun close() = context.findActivity().onBackPressed()
}
