/*
 * Lists the two feed styles. The entries carry no data or behaviour.
 */
package com.syrefen.feeds

enum class FeedStyle {
    FEED,
    CHAT
}
