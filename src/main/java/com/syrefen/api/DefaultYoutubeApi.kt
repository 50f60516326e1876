/*
 * Turns a YouTube link into an in-app player URL when the video may be embedded, and otherwise
 * returns the link as given. It extracts the video id, asks MobileApi for the video's status with
 * the key, and builds a URL under baseUrl.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.runApi
import com.syrefen.decryptBase64

internal class DefaultYoutubeApi(
        private val mobileApi: MobileApi
) : YoutubeApi {
    /**
     * This is a getter, so the key is decoded on each read.
     */
    private val apiKey get() = "4FpducQKd8l3My5MWd+O8UoqkklwUNXOqyMo+0xNHX4H2FsbbGMem7U1pHT4yIG2".decryptBase64()

    private fun YoutubeRequestSource.getSourcePath() = when (this) {
        YoutubeRequestSource.CATALOG -> "catalogs"
        YoutubeRequestSource.FEED -> "social-feed"
    }

    override suspend fun fetchVideoInfo(url: String,
                                      source: YoutubeRequestSource,
                                      baseUrl: String): String {
        // A link with no video id is returned unchanged, with no network call.
        val videoId = with(YoutubeApi) { url.extractVideoId() } ?: return url
        // A response with no items counts as not embeddable.
        val embeddable = runApi {
            mobileApi.getYoutubeParams(
                    videoId,
                    apiKey
            ).items.orEmpty().firstOrNull()?.status?.embeddable ?: false
        }
        // For example, id abc from FEED gives
        // baseUrl/streams.mobile/index.html?v=abc&from=social-feed.
        return if (embeddable) "$baseUrl/streams.mobile/index.html?v=$videoId&from=${source.getSourcePath()}"
        else url
    }
}
