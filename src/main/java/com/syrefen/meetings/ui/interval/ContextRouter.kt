/*
 * Implements the router's close by sending a back press to the activity found through the context.
 */
package com.syrefen.meetings.ui.interval

import com.syrefen.meetings.ui.date.MeetingDateSelectionRouter as Router
import activity.findActivity
import android.content.Context

/**
 * Goes back using the activity.
 */
internal class ContextRouter(private val context: Context) : Router {

    override fun close() = context.findActivity().onBackPressed()
}
