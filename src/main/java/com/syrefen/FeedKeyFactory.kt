package com.syrefen

import android.os.Parcelable

interface FeedKeyFactory {

    /**
     * Only eventId, feedId and the component's uuid are required; the theme may be null.
     */
    fun createFeedKey(
        eventId: Long,
        feedId: Long,
        themeId: Long? = null,
        title: String = "",
        uuid: String
    ): Parcelable
}
