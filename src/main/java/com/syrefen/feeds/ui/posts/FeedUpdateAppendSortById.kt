/*
 * Orders posts by publishedDate, newest first, because the arguments are passed to compareValues
 * in reverse order.
 */
package com.syrefen.feeds.ui.posts

import com.syrefen.api.mobile.entities.Feed.Post

import java.util.Comparator

internal class FeedUpdateAppendSortById : Comparator<Post> {
    override fun compare(a: Post, b: Post): Int {
        return compareValues(b.publishedDate, a.publishedDate)
    }
}
