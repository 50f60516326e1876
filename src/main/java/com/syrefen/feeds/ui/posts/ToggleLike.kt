/*
 * Flips the viewer's like on a post. A liked item calls deleteLike and an unliked one calls
 * addLike, each given the item's current likes count. Failures other than cancellation are emitted
 * as an ErrorEvent.
 */
package com.syrefen.feeds.ui.posts

import com.syrefen.feeds.ui.posts.adapter.PostItem

import java.util.concurrent.CancellationException

internal suspend fun toggleLike(
    model: FeedPostsTabViewModel,
    item: PostItem
) {
    try {
        if (item.isUserLike) {
            model.service.deleteLike(model.params.style, item.id, item.likes)
        } else {
            model.service.addLike(model.params.style, item.id, item.likes)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        model.observeOptions().emit(
            PostsEvent.ErrorEvent(
                throwable = e
            )
        )
    }
}
