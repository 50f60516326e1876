package com.syrefen.ui.session.info

import com.syrefen.react.ReactConfig
import com.syrefen.ui.session.info.adapter.AttachmentItem
import dialog.DialogAction
import dialog.DialogChoice

internal interface SessionInfoRouter {
    fun openMeetingList(eventId: Long)

    fun openMap(eventId: Long, address: String)

    fun openMeeting(config: ReactConfig)

    /**
     * Only link attachments open here; file attachments use the separate File type.
     */
    fun openAttachment(attachment: AttachmentItem.Link)

    fun openSession(sessionId: Long)

    fun openSpeaker(id: Long)

    fun showDialog(text: String, action: DialogAction, choice: DialogChoice)
}
