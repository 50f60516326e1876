/*
 * Gives the origin of a YouTube request, and DefaultYoutubeApi maps each value to a URL segment.
 */
package com.syrefen.api

enum class YoutubeRequestSource {
    CATALOG, FEED
}
