/*
 * Applies one FeedEvent to the model's posts state flow by adding, patching or removing a post.
 * Each branch builds the whole new list inside update, which retries on a conflicting write, so a
 * concurrent change is not lost.
 */
package com.syrefen.feeds.ui.posts

import com.syrefen.api.mobile.entities.Feed.Post
import com.syrefen.feeds.FeedEvent
import kotlinx.coroutines.flow.update

private fun matchesUpdatedPost(
    update: FeedEvent.PostRemoved,
    post: Post
): Boolean {
    return post.id == update.postId
}

internal suspend fun applyFeedUpdate(
    model: FeedPostsTabViewModel,
    update: FeedEvent
) {
    when (update) {
        is FeedEvent.PostAdded -> {
            // Organizer views accept only the viewer's own new posts, matched by the profile id
            // for the theme's eventId. Other views accept every added post.
            if (!model.params.isOrganizer || update.post.author.id == model.profiles.getProfileId(model.params.theme.eventId)) {
                if (update.post.author.id == model.profiles.getProfileId(model.params.theme.eventId)) {
                    model.isLoadingMore = true
                }

                // distinctBy keeps the first copy, so a post already listed wins: old [id1, id2]
                // plus new id1 stays [id1, id2]. The list is then sorted newest first.
                model.posts.update { old ->
                    (old.orEmpty() + update.post)
                        .distinctBy { it.id }
                        .sortedWith(FeedUpdateAppendSortById())
                }
            }
        }
        is FeedEvent.PostUpdated -> {
            // If no post has update.postId, or the list is null, the state is returned unchanged.
            model.posts.update { old ->
                old?.find { it.id == update.postId }
                    ?.let { post ->
                        val changed = post.copy(
                            likes = update.likes,
                            isUserLike = update.isUserLike
                        )
                        old
                            .toMutableList()
                            .apply {
                                remove(post)
                                add(changed)
                            }
                            .sortedWith(FeedUpdateChangeSortById())
                    }
                    ?: old
            }
        }
        is FeedEvent.PostRemoved -> {
            // A null list becomes empty here, and every post with a matching id is dropped.
            model.posts.update { old ->
                (old.orEmpty())
                    .toMutableList()
                    .apply { removeAll { matchesUpdatedPost(update, it) } }
                    .distinctBy { it.id }
                    .sortedWith(FeedUpdateSortById())
            }
        }
    }
}
