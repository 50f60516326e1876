/*
 * Declares the actions a post can trigger outside its feed: opening a link, loading a link
 * preview, and adding a calendar entry.
 */
package com.syrefen.feeds.ui.posts

import android.content.Context
import com.syrefen.opengraph.OpenGraphData

interface PostActions {
    fun openLink(context: Context, url: String)

    suspend fun loadLinkPreview(context: Context, data: OpenGraphData)

    fun addToCalendar(context: Context, startTime: Long, endTime: Long, title: String?)
}
