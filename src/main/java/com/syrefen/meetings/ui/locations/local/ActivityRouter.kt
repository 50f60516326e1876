package com.syrefen.meetings.ui.locations.local

import activity.findActivity
import android.content.Context

internal class ActivityRouter(
    private val context: Context,
) : EditLocationRouter {
    /**
     * Closes by sending a back press to the activity that findActivity returns for context.
     */
    override fun close() {
        context.findActivity().onBackPressed()
    }
}
