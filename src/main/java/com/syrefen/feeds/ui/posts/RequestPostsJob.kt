/*
 * Loads one page of posts before a date and merges it into the view model's posts flow. Access to
 * pendingRequests and isRequestingMore is guarded by the mutex, so a request equal to one already
 * in flight is dropped.
 */
package com.syrefen.feeds.ui.posts

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Date

internal suspend fun FeedPostsTabViewModel.requestPostsJob(beforeDate: Date?) {
    val thisRequest = FeedPostsTabViewModel.PostsRequest(beforeDate)

    mutex.withLock {
        // This flag is set once a page comes back short; after that, every call returns here
        // without loading.
        if (isRequestingMore) {
            return
        }

        if (pendingRequests.contains(thisRequest)) {
            return
        }

        pendingRequests.add(thisRequest)
    }

    try {
        val feedId = params.theme.feedId
        val themeId = params.theme.themeId
        val onlyByOrganizer = params.fromOrganizersOnly
        val posts = api.getPosts(feedId, themeId, pageSize, to = beforeDate, ascending = onlyByOrganizer)

        mutex.withLock {
            // A page shorter than requested means there is nothing more to load
            if (posts.size < pageSize) {
                isRequestingMore = true
            }
        }

        // Merge the loaded page into the current posts without duplicates
        this@requestPostsJob.posts.update { current ->
            (current ?: emptyList()).plus(posts).distinctBy { it.id }.sortedByDescending { it.publishedDate }
        }
    }
    finally {
        // Without NonCancellable, a cancelled job could not suspend here, so the request would
        // stay pending and block later equal requests.
        withContext(NonCancellable) {
            removePendingRequest(this@requestPostsJob, thisRequest)
        }
    }
}
