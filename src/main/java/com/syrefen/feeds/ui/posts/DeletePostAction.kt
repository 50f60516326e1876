/*
 * Wraps post deletion as a no-argument callback. When invoked, it starts deletePost on the IO
 * dispatcher in EmptyScope and returns at once.
 */
package com.syrefen.feeds.ui.posts

import com.syrefen.app.EmptyScope
import com.syrefen.feeds.ui.posts.adapter.PostItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeletePostAction(
    private val model: FeedPostsTabViewModel,
    private val item: PostItem
) : () -> Unit {

    override fun invoke() {
        EmptyScope.launch(Dispatchers.IO) {
            deletePost(model, item)
        }
    }
}
