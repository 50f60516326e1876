package com.syrefen.feeds.ui.posts

import com.syrefen.api.mobile.entities.Feed
import java.util.Date

internal suspend fun FeedPostsTabViewModel.fetchAddedPosts(
    lastPublishedDate: Date?
): List<Feed.Post> {

    // Reads params.ids rather than params.theme and passes no page size, unlike requestPostsJob.
    return api.getPosts(
        params.ids.feedId,
        themeId = params.ids.themeId,
        lastPublishedDate = lastPublishedDate,
        fromOrganizersOnly = params.fromOrganizersOnly
    )
}
