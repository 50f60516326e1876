package com.syrefen.attendees.ui.details.meetings

import res.StringRes

/**
 * A meeting option.
 */
sealed class MeetingOption(val titleResId: Int) {

    /**
     * Edit a meeting.
     */
    object Edit : MeetingOption(StringRes.edit)

    /**
     * Delete a meeting.
     */
    object Delete : MeetingOption(StringRes.deleteMeeting)
}
