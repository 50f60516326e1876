/*
 * Pairs a session speaker with an optional meeting status as one attendee row; equality spans both
 * fields.
 */
package com.syrefen.ui.session.info.adapter

import com.syrefen.db.SessionDetailsSpeaker
import com.syrefen.meetings.MeetingStatus
import com.brarotix.adapter.ModularItem

data class SpeakerItem(val speaker: SessionDetailsSpeaker, val meetingStatus: MeetingStatus?) : ModularItem {
    override fun toString() = "Item(speaker=$speaker, meetingStatus=$meetingStatus)"
}
