/*
 * Asks the service to delete a post under the params' style. Any failure except cancellation is
 * emitted to the model's options flow as an ErrorEvent.
 */
package com.syrefen.feeds.ui.posts

import com.syrefen.feeds.ui.posts.adapter.PostItem

import java.util.concurrent.CancellationException

internal suspend fun deletePost(
    model: FeedPostsTabViewModel,
    item: PostItem
) {
    try {
        model.service.deletePost(model.params.style, item.id)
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
