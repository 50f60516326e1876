/*
 * The contract the feed UI relies on: event identity, observable state, authorization, reload and
 * resume hooks.
 */
package com.syrefen.feeds.ui.feed

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface FeedScreen {

    val eventId: Long

    val title: String?

    val state: Flow<FeedState>

    suspend fun authorize(context: Context)

    fun reloadFeed()

    fun onResume()
}
