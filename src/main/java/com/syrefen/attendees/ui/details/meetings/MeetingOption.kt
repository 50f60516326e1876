package com.syrefen.attendees.ui.details.meetings

import res.StringRes

/**
 * A meeting option.
 */
sealed class MeetingOption(val titleResId: Int) {

    /**
     * Delete a meeting, once the user confirms.
     */
    object Edit : MeetingOption(StringRes.deleteMeeting)

    /**
     * Open the chat with the attendee.
     */
    object Delete : MeetingOption(resources.StringRes.chat)
}
