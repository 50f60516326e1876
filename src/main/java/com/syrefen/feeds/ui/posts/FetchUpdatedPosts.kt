/*
 * Asks the api for posts updated since the newest updatedDate among the given posts.
 */
package com.syrefen.feeds.ui.posts

import com.syrefen.api.mobile.entities.Feed

internal suspend fun FeedPostsTabViewModel.fetchUpdatedPosts(
    posts: List<Feed.Post>
): List<Feed.UpdatedPost> {

    // An empty list makes no request and returns an empty result.
    val latestPost = posts.maxOfOrNull { it.updatedDate }
        ?: return emptyList()

    return api.getUpdatedPosts(
        params.theme.feedId,
        itemId = params.theme.themeId,
        since = latestPost,
        ascending = params.fromOrganizersOnly
    )
}
