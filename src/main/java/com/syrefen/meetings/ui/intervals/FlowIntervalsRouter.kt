/*
 * Carries out interval-screen navigation through Flow for one meeting. Opening interval selection
 * sets an IntervalSelectionKey built from the meeting, the day and the optional start and end.
 * Close always triggers the activity's back press.
 */
package com.syrefen.meetings.ui.intervals

import activity.findActivity
import android.content.Context
import android.os.Parcelable
import com.syrefen.meetings.ui.interval.IntervalSelectionKey
import flow.Direction
import flow.Flow
import java.util.Date

internal class FlowIntervalsRouter(
    private val context: Context,
    private val meetingId: Long,
    private val backKey: Parcelable?,
) : IntervalSelectionRouter {

    override fun openIntervalSelection(day: Long, start: Date?, end: Date?) {
        Flow.get(context).set(IntervalSelectionKey(meetingId, day, start, end))
    }

    override fun navigateBack() {
        // When a key is stored, the current screen is swapped for that key going forward, instead
        // of going back.
        if (backKey != null) {
            Flow.get(context).replaceTop(backKey, Direction.FORWARD)
        } else {
            context.findActivity().onBackPressed()
        }
    }

    override fun close() {
        context.findActivity().onBackPressed()
    }
}
