package com.syrefen.feeds.ui.posts

import java.util.Date

internal suspend fun FeedPostsTabViewModel.fetchDeletedPostIds(
    lastPublishedDate: Date?
): List<Long> {

    // With no known latest date there is nothing to compare, so no call is made.
    if (lastPublishedDate == null)
        return emptyList()

    return api.getNewPostIds(
        params.ids.feedId,
        themeId = params.ids.themeId,
        lastPublishedDate = lastPublishedDate,
        fromOrganizersOnly = params.fromOrganizersOnly
    )
}
