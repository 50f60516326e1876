/*
 * Declares suspend calls for an event's feed. They read the feed by language, unread data, posts
 * in a date range, updated posts since a date, new post ids and feed dates. They also create and
 * delete posts and add or remove likes. getPosts defaults limit, from and to to null but always
 * needs ascending.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.CreatePostResponse
import com.syrefen.api.mobile.entities.Feed
import com.syrefen.api.mobile.entities.FeedDate
import java.io.File
import java.util.Date

interface FeedApi {

    suspend fun getFeed(eventId: Long, language: String): Feed

    suspend fun deletePost(eventId: Long, itemId: Long, lastDate: Long)

    suspend fun getUnread(eventId: Long, itemId: Long): Feed.Unread

    /**
     * Both like calls return a nullable Int; the third id is named postId here and forumId in
     * deleteLike.
     */
    suspend fun addLike(eventId: Long, itemId: Long, postId: Long): Int?

    suspend fun deleteLike(eventId: Long, itemId: Long, forumId: Long): Int?

    suspend fun getPosts(
        eventId: Long,
        itemId: Long,
        limit: Int? = null,
        from: Date? = null,
        to: Date? = null,
        ascending: Boolean
    ): List<Feed.Post>

    suspend fun getUpdatedPosts(
        eventId: Long,
        itemId: Long,
        since: Date,
        ascending: Boolean
    ): List<Feed.UpdatedPost>

    /**
     * text is required while comment, img and ext are all nullable.
     */
    suspend fun createPost(
        eventId: Long,
        itemId: Long,
        text: String,
        comment: Long?,
        img: File?,
        ext: String?
    ): CreatePostResponse

    /**
     * getFeedDates takes the event id as a String, while every other feed call takes a Long.
     */
    suspend fun getFeedDates(eventId: String): List<FeedDate>

    suspend fun getNewPostIds(eventId: Long, itemId: Long, startDate: Date, ascending: Boolean): List<Long>
}
