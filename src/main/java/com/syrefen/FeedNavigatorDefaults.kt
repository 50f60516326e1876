/*
 * Passes messageId, messageUid, linkUrl and fallback as feed id, theme id, title and uuid; null
 * strings become empty.
 */
package com.syrefen

import android.os.Parcelable

fun FeedKeyFactory.feed(
    eventId: Long,
    messageId: Long,
    messageUid: Long? = null,
    linkUrl: String? = null,
    fallback: String? = null
): Parcelable {
    return createFeedKey(eventId, messageId, messageUid, linkUrl.orEmpty(), fallback.orEmpty())
}
