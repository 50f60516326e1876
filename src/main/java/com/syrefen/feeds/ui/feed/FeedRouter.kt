/*
 * Declares how the feed requests authentication for one event.
 */
package com.syrefen.feeds.ui.feed

import android.content.Context

interface FeedRouter {

    suspend fun requireAuth(context: Context, eventId: Long)
}
