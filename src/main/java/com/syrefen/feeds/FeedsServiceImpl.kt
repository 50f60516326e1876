/*
 * Implements FeedKeyFactory by passing the ids, title and uuid unchanged into a FeedKey, which it
 * returns as a Parcelable.
 */
package com.syrefen.feeds

import android.os.Parcelable
import com.syrefen.FeedKeyFactory
import com.syrefen.feeds.ui.feed.FeedKey

class FeedsServiceImpl : FeedKeyFactory {

    override fun createFeedKey(
        eventId: Long,
        feedId: Long,
        themeId: Long?,
        title: String,
        uuid: String
    ): Parcelable = FeedKey(
        eventId,
        feedId,
        themeId,
        title,
        uuid
    )
}
