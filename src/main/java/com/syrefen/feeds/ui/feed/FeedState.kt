/*
 * The states the feed screen can show; both data-carrying content states also record whether the
 * user is an organizer.
 */
package com.syrefen.feeds.ui.feed

import app.feeds.db.FeedTheme

sealed interface FeedState {

    object Loading : FeedState

    object Idle : FeedState

    data class ThemesRequest(
        val feedId: Long,
        val organizer: Boolean
    ) : FeedState

    data class ThemeState(
        val theme: FeedTheme,
        val organizer: Boolean
    ) : FeedState

    /**
     * Carries the failure thrown while loading, so the UI can show it.
     */
    data class Error(
        val throwable: Throwable
    ) : FeedState
}
