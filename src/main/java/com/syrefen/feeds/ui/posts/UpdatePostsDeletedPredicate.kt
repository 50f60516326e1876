/*
 * Predicate that is true for posts whose id is in the given list of deleted ids.
 */
package com.syrefen.feeds.ui.posts

import com.syrefen.api.mobile.entities.Feed

internal class UpdatePostsDeletedPredicate(private val deletedPosts: List<Long>)
    : (Feed.Post) -> Boolean {

    override fun invoke(post: Feed.Post) = deletedPosts.contains(post.id)
}
