/*
 * Names the screen transitions the session info presenter can request, each keyed by ids, plus a
 * dialog carrying optional map and pin references.
 */
package com.syrefen.ui.session.info

import com.syrefen.react.ReactConfig
import com.syrefen.ui.session.info.adapter.AttachmentItem
import maplocation.MapReference
import maplocation.PinReference

internal interface SessionInfoRouter {
    fun openMeetingList(eventId: Long)

    fun openSpeaker(speakerId: Long, speakerName: String)

    fun openMeeting(config: ReactConfig)

    /**
     * Only link attachments open here; file attachments use the separate File type.
     */
    fun openAttachment(attachment: AttachmentItem.Link)

    fun openSession(sessionId: Long)

    fun openTagSchedule(tagId: Long)

    /**
     * Both references are nullable, so the dialog may show its text alone.
     */
    fun showDialog(text: String, action: MapReference?, choice: PinReference?)
}
