/*
 * Holds the inputs for a posts screen and derives its FeedRef from the theme.
 */
package com.syrefen.feeds.ui.posts

import com.syrefen.feeds.FeedRef
import com.syrefen.feeds.ui.posts.adapter.PostItem
import app.feeds.db.FeedTheme

data class PostsParams(
    val theme: FeedTheme,
    val isOrganizer: Boolean,
    val fromOrganizersOnly: Boolean,
    val onReply: (PostItem) -> Unit
) {
    /**
     * Set once from the theme's ids; as a body property, equals and hashCode ignore it.
     */
    val style: FeedRef = FeedRef(theme.eventId, theme.feedId, theme.themeId)
}
