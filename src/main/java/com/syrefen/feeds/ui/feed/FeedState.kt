package com.syrefen.feeds.ui.feed

import app.feeds.db.FeedTheme

/**
 * Loading is set before each reload. Error holds any failure except cancellation.
 */
sealed interface FeedState {

    object Loading : FeedState

    object Idle : FeedState

    data class Themes(
        val feedId: Long,
        val isOrganizer: Boolean
    ) : FeedState

    data class Theme(
        val theme: FeedTheme,
        val isOrganizer: Boolean
    ) : FeedState

    data class Error(
        val throwable: Throwable
    ) : FeedState
}
