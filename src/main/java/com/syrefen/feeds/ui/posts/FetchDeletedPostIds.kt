/*
 * Fetches post ids through api.getNewPostIds for the current feed and theme, starting at a date.
 */
package com.syrefen.feeds.ui.posts

import java.util.Date

internal suspend fun FeedPostsTabViewModel.fetchDeletedPostIds(
    lastPublishedDate: Date?
): List<Long> {

    // With no date, no request is made.
    if (lastPublishedDate == null)
        return emptyList()

    return api.getNewPostIds(
        params.theme.feedId,
        itemId = params.theme.themeId,
        startDate = lastPublishedDate,
        ascending = params.fromOrganizersOnly
    )
}
