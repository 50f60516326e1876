/*
 * Describes the three kinds of change a feed reports: a post added, a post's likes updated, or a
 * post removed. Each carries its owning FeedRef for routing.
 */
package com.syrefen.feeds

import com.syrefen.api.mobile.entities.Feed

sealed class FeedEvent(open val feed: FeedRef) {

    data class PostAdded(override val feed: FeedRef, val post: Feed.Post) :
        FeedEvent(feed)

    data class PostUpdated(
        override val feed: FeedRef,
        val postId: Long,
        val likes: Int,
        val isUserLike: Boolean
    ) : FeedEvent(feed)

    data class PostRemoved(override val feed: FeedRef, val postId: Long) :
        FeedEvent(feed)
}
