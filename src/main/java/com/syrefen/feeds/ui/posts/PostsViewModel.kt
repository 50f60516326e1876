package com.syrefen.feeds.ui.posts

import android.content.Context
import com.syrefen.api.mobile.entities.Feed
import com.syrefen.feeds.FeedStyle
import com.syrefen.feeds.ui.posts.adapter.PostItem
import com.syrefen.opengraph.OpenGraphData
import kotlinx.coroutines.flow.Flow

interface PostsViewModel {
    val state: Flow<PostsState>
    val style: FeedStyle

    /**
     * Loading and updating are exposed as separate flows, so a view can tell them apart.
     */
    fun observeLoading(): Flow<Boolean>
    fun observeUpdating(): Flow<Boolean>
    fun observeOptions(): Flow<PostsEvent>
    fun observeUnreadCount(): Flow<Int>

    /**
     * Takes the replied-to post that is embedded in a reply.
     */
    fun showRepliedPost(post: Feed.Post.RepliedPost)
    fun reply(post: PostItem)
    fun onLinkDataRequested(url: String)
    fun editPost(context: Context, post: PostItem)
    fun onDeleteButtonClicked(context: Context, post: PostItem)
    fun onLikeButtonClicked(context: Context, post: PostItem)
    /**
     * Both the position and the pixel offset are passed, so scrolling can restore an exact spot.
     */
    fun scrollTo(position: Int, offset: Int)
    fun refresh()

    fun openUrl(context: Context, url: String)
    fun openLinkPreview(context: Context, data: OpenGraphData)
}
