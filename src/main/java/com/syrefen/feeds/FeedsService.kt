/*
 * Defines the feed service: start and stop, a stream of events for each feed, setters for the read
 * and sync dates, and suspending calls that change likes, delete posts or create posts.
 */
package com.syrefen.feeds

import android.net.Uri
import com.syrefen.api.mobile.entities.CreatePostResponse
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface FeedsService {

    fun start()

    fun stop()

    fun observeEvents(feed: FeedRef): Flow<FeedEvent>

    fun setLastReadDate(feed: FeedRef, date: Date)

    fun setLastSyncDate(feed: FeedRef, date: Date)

    suspend fun deleteLike(feed: FeedRef, postId: Long, likesStored: Int)

    suspend fun addLike(feed: FeedRef, postId: Long, likesStored: Int)

    suspend fun deletePost(feed: FeedRef, postId: Long)

    /**
     * replyId, mediaUri and mimeType are nullable, so a post can be created with no reply target
     * or attachment.
     */
    suspend fun createPost(
        feed: FeedRef,
        message: String,
        replyId: Long?,
        mediaUri: Uri?,
        mimeType: String?
    ): CreatePostResponse
}
