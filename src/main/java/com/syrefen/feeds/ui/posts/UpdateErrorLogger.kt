/*
 * Logs a failed posts update as an error under the FeedPosts tag.
 */
package com.syrefen.feeds.ui.posts

import logging.Logger

internal fun logUpdateError(e: Throwable) {
    Logger.e(
        tag = "FeedPosts",
        message = "Unable to update posts",
        throwable = e
    )
}
