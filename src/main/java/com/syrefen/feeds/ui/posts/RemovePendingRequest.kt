/*
 * Removes a request from pendingRequests while holding the model's mutex, and returns true only if
 * it was there.
 */
package com.syrefen.feeds.ui.posts

import kotlinx.coroutines.sync.withLock

internal suspend fun removePendingRequest(
    model: FeedPostsTabViewModel,
    request: FeedPostsTabViewModel.PostsRequest
): Boolean {
    model.mutex.withLock {
        return model.pendingRequests.remove(request)
    }
}
