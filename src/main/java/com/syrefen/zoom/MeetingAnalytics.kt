/*
 * Tracks the current meeting to pair analytics join and leave events. Launching a new meeting
 * first reports leaving the previous one, and dismissing reports the leave and clears the stream
 * id.
 */
package com.syrefen.zoom

import analytics.AnalyticsEvents

internal class MeetingAnalytics(private val analytics: AnalyticsEvents) : ZoomListener {
    private var currentMeeting: ZoomMeeting? = null

    override fun onLaunch(meeting: ZoomMeeting) {
        currentMeeting?.streamId?.let {
            analytics.broadcastLeave(it, currentMeeting?.title)
        }

        currentMeeting = meeting
        meeting.streamId.let {
            analytics.setStreamId(it)
            it?.let { streamId ->
                analytics.broadcastJoin(streamId, meeting.title)
            }
        }
    }

    override fun onDismiss() {
        // With no stream id, nothing is reported or cleared.
        val streamId = currentMeeting?.streamId ?: return

        analytics.broadcastLeave(streamId, currentMeeting?.title)
        analytics.setStreamId(null)
        currentMeeting = null
    }
}
