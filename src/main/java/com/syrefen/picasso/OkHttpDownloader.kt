/*
 * Fetches images through one OkHttp client, both for Picasso's load and for standalone calls from
 * createCall. Both paths log the URL and pass through addCacheControl first.
 */
package com.syrefen.picasso

import com.squareup.picasso.Downloader
import com.squareup.picasso.OkHttp3Downloader
import logging.Logger
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class OkHttpDownloader(private val okhttp: OkHttpClient) : Downloader {

    private val downloader = OkHttp3Downloader(okhttp)

    override fun load(request: okhttp3.Request): okhttp3.Response {
        Logger.log("Picasso", "Fetching image %s", request.url)
        return downloader.load(addCacheControl(request))
    }

    override fun shutdown() = downloader.shutdown()

    /**
     * The call is returned unstarted; the caller must execute or enqueue it.
     */
    fun createCall(url: String): okhttp3.Call {
        Logger.log("Picasso", "Fetching image $url")
        return okhttp.newCall(addCacheControl(Request.Builder().url(url).build()))
    }

    /**
     * Replaces the request's cache headers so that cached responses up to 30 days old, or stale up
     * to a year, are accepted.
     */
    private fun addCacheControl(request: okhttp3.Request): okhttp3.Request {
        return request.newBuilder()
            .cacheControl(CacheControl.Builder().maxAge(30, TimeUnit.DAYS).maxStale(365, TimeUnit.DAYS).build())
            .build()
    }
}
