/*
 * Orders posts newest first by publishedDate, by swapping the arguments to compareValues.
 */
package com.syrefen.feeds.ui.posts

import com.syrefen.api.mobile.entities.Feed

class UpdatePostsSortById: Comparator<Feed.Post> {

    override fun compare(left: Feed.Post, right: Feed.Post) = compareValues(right.publishedDate, left.publishedDate)
}
