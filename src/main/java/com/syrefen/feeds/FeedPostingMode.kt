/*
 * Lists the three posting modes a feed can have. The entries carry no data.
 */
package com.syrefen.feeds

enum class FeedPostingMode {
    ALL,
    GROUPS,
    NO_ONE
}
