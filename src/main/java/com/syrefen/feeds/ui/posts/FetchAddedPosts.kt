/*
 * Fetches posts published from a given date for the current feed and theme, using the view model's
 * api and params.
 */
package com.syrefen.feeds.ui.posts

import com.syrefen.api.mobile.entities.Feed
import java.util.Date

internal suspend fun FeedPostsTabViewModel.fetchAddedPosts(
    lastPublishedDate: Date?
): List<Feed.Post> {

    // Passes no page size, unlike requestPostsJob.
    return api.getPosts(
        params.theme.feedId,
        itemId = params.theme.themeId,
        from = lastPublishedDate,
        ascending = params.fromOrganizersOnly
    )
}
