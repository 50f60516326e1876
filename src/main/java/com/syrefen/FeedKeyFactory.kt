package com.syrefen

import android.os.Parcelable

interface FeedKeyFactory {

    /**
     * Only eventId and componentId are required; the other three may be null.
     */
    fun feed(
        eventId: Long,
        componentId: Long,
        currentAttendeeId: Long?,
        openClosedRegistration: String?,
        liveFeedConfigurationJson: String?
    ): Parcelable
}
